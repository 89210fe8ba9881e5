package com.torvolin.app.base;

import android.text.TextUtils;

import com.torvolin.app.BizException;
import com.torradex.app.basic.androidboot.mvp.IView;
import com.torradex.app.basic.androidboot.task.NetworkCallRunnable;

/**
 * One load of a presenter: P is the loader's parameter, T its result. Subclasses override the
 * callbacks and call super first. The base shows the view's loading indicator in onPreCall when
 * the start-task flag is set (the default), hides it again in onSuccess/onError, and onError shows
 * a BizException's message (the server's msg) to the user.
 */
public class LoadDataRunnable<P, T> {

    private final AppBasePresenter<?> runnablePresenter;
    private final DataLoader<? super P, ? extends T, ?> runnableLoader;
    private final P runnableParam;
    private boolean runnableStartTask = true;
    private boolean runnableLoadingShown;

    public LoadDataRunnable(AppBasePresenter<?> presenter, DataLoader<? super P, ? extends T, ?> loader, P param) {
        this.runnablePresenter = presenter;
        this.runnableLoader = loader;
        this.runnableParam = param;
    }

    /**
     * Whether onPreCall shows the loading indicator. Set it before super.onPreCall().
     */
    public void setStartTask(boolean startTask) {
        this.runnableStartTask = startTask;
    }

    public void onPreCall() {
        IView view = runnablePresenter.getView();
        if (runnableStartTask && view != null) {
            view.showLoadingView(true, null);
            runnableLoadingShown = true;
        }
    }

    public void onSuccess(T value) {
        hideLoading();
    }

    public void onError(Throwable e) {
        boolean foreground = runnableLoadingShown;
        hideLoading();
        IView view = runnablePresenter.getView();
        if (view == null) {
            return;
        }
        if (e instanceof BizException) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                view.showMsg(e.getMessage());
            }
        } else if (foreground) {
            view.showMsg("网络异常，请稍后重试");
        }
    }

    private void hideLoading() {
        IView view = runnablePresenter.getView();
        if (runnableLoadingShown && view != null) {
            view.showLoadingView(false, null);
        }
        runnableLoadingShown = false;
    }

    NetworkCallRunnable<T> toNetworkCall() {
        return new NetworkCallRunnable<T>() {
            @Override
            public T doBackgroundCall() throws Throwable {
                return runnableLoader.loadDataFromNetwork(runnableParam);
            }

            @Override
            public void onSuccess(T result) {
                if (runnablePresenter.getView() != null) {
                    LoadDataRunnable.this.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (runnablePresenter.getView() != null) {
                    LoadDataRunnable.this.onError(e);
                }
            }
        };
    }
}
