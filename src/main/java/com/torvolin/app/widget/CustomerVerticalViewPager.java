/*
 * A vertical pager that also recognizes horizontal swipes. It records where a touch goes down and,
 * on release, calls onLeftScroll or onRightScroll when the finger moved more than 30 dp sideways
 * while drifting less than 50 px vertically. Every event is still passed on to VerticalViewPager,
 * so vertical paging works as before.
 */
package com.torvolin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.torvolin.app.utils.DisplayMetricsUtils;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class CustomerVerticalViewPager extends VerticalViewPager {
    private OnLeftOrRightScrollListener onLeftOrRightScrollListener;
    private int scrollThreshold;

    /**
     * Position of the last ACTION_DOWN, compared at ACTION_UP.
     */
    float downX = 0;
    float downY = 0;
    public CustomerVerticalViewPager(Context context) {
        this(context , null);
    }

    public CustomerVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Converted on every event; at density 3 it is 90 px, so a release 120 px left of the down
        // point counts as a left swipe.
        scrollThreshold = DisplayMetricsUtils.dipTopx(getContext(), 30);
        // getAction is not masked, so secondary-pointer actions match neither case; only the first
        // finger's down and the final release are compared.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The vertical limit is 50 raw pixels, not dp, so it is tighter on denser screens.
                if (downX - ev.getX() > scrollThreshold && Math.abs(downY - ev.getY()) < 50){
                    Log.i("OnTouch", "向左滑");
                    if (onLeftOrRightScrollListener != null){
                        onLeftOrRightScrollListener.onLeftScroll();
                    }
                }else if (ev.getX() - downX > scrollThreshold && Math.abs(downY - ev.getY()) < 50){
                    Log.i("OnTouch", "向右滑");
                    if (onLeftOrRightScrollListener != null){
                        onLeftOrRightScrollListener.onRightScroll();
                    }
                }
                break;
        }
        // Always delegates, so the listener only observes swipes and never consumes them.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置左右滑的监听
     *
     * @param onLeftOrRightScrollListener
     */
    public void setOnLeftOrRightScrollListener(OnLeftOrRightScrollListener onLeftOrRightScrollListener) {
        this.onLeftOrRightScrollListener = onLeftOrRightScrollListener;
    }

    /**
     * onLeftScroll is called for a right-to-left movement, onRightScroll for left-to-right.
     */
    public interface OnLeftOrRightScrollListener {
         void onLeftScroll();

         void onRightScroll();
    }

}
