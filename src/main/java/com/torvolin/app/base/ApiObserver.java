/*
 * Lets subclasses handle only the outcome of an RxJava stream. Each emitted item goes to
 * successData and an error goes to error, while subscription and completion are ignored.
 */
package com.torvolin.app.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ApiObserver <T> implements Observer<T> {


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        successData(t);
    }


    @Override
    public void onError(Throwable e) {
        error(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void successData(T t);
    public abstract void error(Throwable e);
}
