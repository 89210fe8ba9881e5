package com.torvolin.app.activity.search;

import com.torradex.app.basic.androidboot.mvp.IPresenter;

/**
 * The search host loads nothing itself; each result tab has its own presenter.
 */
public interface ISearchPresenter extends IPresenter<ISearchView> {
}
