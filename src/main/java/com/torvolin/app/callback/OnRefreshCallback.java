/*
 * Asks for a refresh, with an integer type saying which kind.
 */
package com.torvolin.app.callback;

public interface OnRefreshCallback {
    void onRefresh(int type);
}
