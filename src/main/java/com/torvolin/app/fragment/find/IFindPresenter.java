/*
 * Presenter contract for the find screen, typed to IFindView, with no extra methods.
 */
package com.torvolin.app.fragment.find;

import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IFindPresenter extends IPresenter<IFindView> {
}
