/*
 * Presenter contract for the main fragment, adding nothing beyond IPresenter bound to IMainView.
 */
package com.torvolin.app.fragment.main;

import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IMainPresenter extends IPresenter<IMainView> {
}
