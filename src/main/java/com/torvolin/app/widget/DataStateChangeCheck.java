package com.torvolin.app.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a RecyclerView's scrolling: when a scroll stops with the list at its end, the listener
 * loads the next page; when it stops after scrolling up to the very top, the listener refreshes.
 */
public class DataStateChangeCheck {

    private LoadDataListener loadDataListener;

    public DataStateChangeCheck(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastDy;

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy != 0) {
                    lastDy = dy;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || loadDataListener == null) {
                    return;
                }
                if (lastDy > 0 && !rv.canScrollVertically(1)) {
                    loadDataListener.onLoadNextPage(rv);
                } else if (lastDy < 0 && !rv.canScrollVertically(-1)) {
                    loadDataListener.onRefreshPage(rv);
                }
                lastDy = 0;
            }
        });
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    public interface LoadDataListener {
        void onLoadNextPage(View view);

        void onRefreshPage(View view);
    }
}
