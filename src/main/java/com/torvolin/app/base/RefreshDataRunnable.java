package com.torvolin.app.base;

/**
 * A load that refreshes data already shown; runs exactly like LoadDataRunnable.
 */
public class RefreshDataRunnable<P, T> extends LoadDataRunnable<P, T> {

    public RefreshDataRunnable(AppBasePresenter<?> presenter, DataLoader<? super P, ? extends T, ?> loader, P param) {
        super(presenter, loader, param);
    }
}
