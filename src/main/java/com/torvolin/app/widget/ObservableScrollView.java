/*
 * Tracks whether a finger is on the strip from the raw touch stream and hands that flag, with
 * every scroll offset change, to the one ScrollViewListener. Scrolls that happen after the finger
 * lifts, such as the rest of a fling, are therefore reported with dragging false.
 */
package com.torvolin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.torvolin.app.callback.ScrollViewListener;

/**
 * A horizontal scroll view (the frame strip of the editor) that reports every scroll to its
 * listener, with whether a finger is on it.
 */
public class ObservableScrollView extends HorizontalScrollView {

    /**
     * May stay null; scroll changes are then simply not reported.
     */
    private ScrollViewListener scrollViewListener;
    /**
     * Set on down and move and cleared on up and cancel in onTouchEvent; onScrollChanged only
     * reads it.
     */
    private boolean dragging;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The flag is updated before super handles the event, so a scroll caused by this same move
        // is already reported as dragging.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy, dragging);
        }
    }
}
