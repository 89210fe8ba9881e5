/*
 * Declares the single version-update check, which returns VersionDataForJson directly.
 * Factory.build makes a plain StartInteractor, not an anonymous subclass.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.entity.VersionDataForJson;
import com.torradex.app.basic.androidboot.mvp.IInteractor;

import java.io.IOException;

public interface IStartInteractor extends IInteractor {
    VersionDataForJson CheckUpdateProduction(String v) throws IOException,BizException;

    class Factory {
        public static IStartInteractor build() {
            return new StartInteractor();
        }
    }
}
