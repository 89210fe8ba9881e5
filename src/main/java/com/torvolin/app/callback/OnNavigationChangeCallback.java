/*
 * Reports whether navigation should be shown or hidden.
 */
package com.torvolin.app.callback;

public interface OnNavigationChangeCallback {
    void onNavigationChange(boolean isShow);
}
