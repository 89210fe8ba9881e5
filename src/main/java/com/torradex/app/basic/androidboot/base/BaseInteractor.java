package com.torradex.app.basic.androidboot.base;

/**
 * Root of the interactors; the app's AppBaseInteractor holds the shared request code.
 */
public class BaseInteractor {
}
