/*
 * Finds the first AbsListView among its direct children, once, either when a load listener is set
 * or after a layout, and installs a scroll listener on it. When scrolling stops at the very
 * bottom, loadMore sets loading and calls the listener. The flag then blocks repeat calls until
 * the caller clears it with setLoading(false) after its data arrives. No load starts while a pull
 * refresh is running.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout around a list that also loads more: when a scroll of the list comes to rest
 * on its last row, the OnLoadListener is called, and not again until setLoading(false).
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private OnLoadListener onLoadListener;
    private boolean loading;
    private AbsListView listView;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
        attachList();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children exist by layout time even if the listener was set earlier, so the search is
        // retried after each layout until a list is found.
        attachList();
    }

    private void attachList() {
        if (listView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                // Replaces any scroll listener the list already had.
                listView = (AbsListView) child;
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // canScrollVertically(1) being false means the bottom edge is reached, not
                        // just a partly shown last row.
                        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                                && view.getLastVisiblePosition() == view.getCount() - 1
                                && !view.canScrollVertically(1)) {
                            loadMore();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }
                });
                return;
            }
        }
    }

    private void loadMore() {
        // No call while a load is pending, while a pull refresh runs, or when no listener is set.
        if (loading || isRefreshing() || onLoadListener == null) {
            return;
        }
        loading = true;
        onLoadListener.onLoad();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
