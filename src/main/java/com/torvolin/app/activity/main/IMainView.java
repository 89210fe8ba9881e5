/*
 * Callbacks through which the main presenter delivers its results: version data for the update
 * check, the user-center result, and the red-envelope configuration.
 */
package com.torvolin.app.activity.main;

import com.torvolin.app.entity.VersionDataForJson;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.entity.result.RedEnvelopeConfig;
import com.torradex.app.basic.androidboot.mvp.IView;

public interface IMainView extends IView {
    void doUpdate(VersionDataForJson rlt);

    void loadUserInfo(MyCenterRlt rlt);

    void getRedEnvelopeConfig(RedEnvelopeConfig rlt);
}
