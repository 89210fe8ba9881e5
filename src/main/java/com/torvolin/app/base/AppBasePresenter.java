package com.torvolin.app.base;

import com.torradex.app.basic.androidboot.mvp.IPresenter;
import com.torradex.app.basic.androidboot.mvp.IView;

/**
 * Holds the attached view and runs the data loads. getView() is null once the screen has detached,
 * and the results of loads still running then are dropped.
 */
public class AppBasePresenter<V extends IView> implements IPresenter<V> {

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    /**
     * onPreCall runs here on the calling (main) thread, the loader's loadDataFromNetwork on a worker
     * thread, then exactly one of onSuccess/onError on the main thread while the view is attached.
     */
    public void loadData(LoadDataRunnable<?, ?> runnable) {
        runnable.onPreCall();
        Helpers.asyncHelper().executeTask(runnable.toNetworkCall());
    }
}
