/*
 * Stretches a VideoView to fill whatever size its parent offers and swallows every touch event.
 */
package com.torvolin.app.videoX.whole.videoPlayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

/**
 * 自定义VideoView
 *
 * 重写VideoView的onMeasure方法，使得VideoView能自适应屏幕大小
 */
public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size super just measured: getDefaultSize returns the spec size for EXACTLY
        // and AT_MOST and 0 only for UNSPECIFIED, so the view fills the offered box and ignores
        // the video's aspect ratio.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }


    /**
     * 消费所有触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true without calling super consumes every touch, so parents never see it and
        // VideoView's own touch handling is skipped.
        return true;
    }




}
