package com.torradex.app.basic.androidboot.mvp;

/**
 * The base activity or fragment attaches itself when it is created and detaches when its view goes
 * away.
 */
public interface IPresenter<V extends IView> {

    void attachView(V view);

    void detachView();
}
