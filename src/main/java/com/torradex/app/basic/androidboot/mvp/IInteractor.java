package com.torradex.app.basic.androidboot.mvp;

/**
 * Marker for the data-access layer behind the presenters.
 */
public interface IInteractor {
}
