/*
 * Signals that a refresh has finished, with no arguments.
 */
package com.torvolin.app.callback;

public interface OnRefreshEndCallback {
    void onRefreshEnd();
}
