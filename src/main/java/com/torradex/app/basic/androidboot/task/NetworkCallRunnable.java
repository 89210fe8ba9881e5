package com.torradex.app.basic.androidboot.task;

/**
 * A blocking call and its two outcomes. Run through Helpers.asyncHelper().executeTask:
 * doBackgroundCall runs on a worker thread, then exactly one of onSuccess (with the returned value,
 * which may be null) or onError (with what it threw) runs on the main thread.
 */
public abstract class NetworkCallRunnable<T> {

    public abstract T doBackgroundCall() throws Throwable;

    public abstract void onSuccess(T result);

    public abstract void onError(Throwable e);
}
