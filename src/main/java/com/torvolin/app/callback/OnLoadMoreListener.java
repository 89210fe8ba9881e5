/*
 * Asks the listener to load the next batch of items.
 */
package com.torvolin.app.callback;

public interface OnLoadMoreListener {
    void onLoadMore();
}
