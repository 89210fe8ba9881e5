/*
 * Receives new and old scroll offsets from an ObservableScrollView, plus whether the user is
 * dragging.
 */
package com.torvolin.app.callback;

import com.torvolin.app.widget.ObservableScrollView;

public interface ScrollViewListener {
    void onScrollChanged(
            ObservableScrollView scrollView, int x, int y, int oldx,
            int oldy, boolean isDragging);
}
