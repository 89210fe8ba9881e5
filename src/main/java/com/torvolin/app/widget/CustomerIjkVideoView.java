/*
 * A video view on IjkVideoView that records the screen size at construction. Whenever the video
 * size changes, it computes the height the video would have if scaled to screen width, capped at
 * screen height. That value is only logged; layout is left to IjkVideoView. Touch events are
 * logged and passed through unchanged.
 */
package com.torvolin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.torvolin.app.utils.DisplayMetricsUtils;
import com.dueeeke.videoplayer.player.IjkVideoView;

public class CustomerIjkVideoView extends IjkVideoView {

    private static final String TAG = "CustomerIjkVideoView";
    private Context mContext;
    private int scWidth;
    private int scHeight;

    public CustomerIjkVideoView(Context context) {
       this(context , null);
    }

    public CustomerIjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Read once here, so the stored size does not follow a later rotation.
        scWidth = DisplayMetricsUtils.getScreenWidth(mContext);
        scHeight = DisplayMetricsUtils.getScreenHeight(mContext);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        int videoHeight = height;
        int videoWidth = width;
        Log.i(TAG, "videoHeight is " + videoHeight + " videoWidth is " + videoWidth);
        // On a 1080 x 1920 screen, a 1280 x 720 video gives scale 0.84375 and h1 607. A 720 x 1280
        // video gives scale 1.5 and h1 1920, which the cap keeps at 1920.
        float scale = (float) scWidth / videoWidth;
        int h1 = (int) (videoHeight * scale);
        videoHeight = h1 > scHeight ? scHeight : h1;
        Log.i(TAG, "videoHeight is " + videoHeight + " videoWidth is " + videoWidth + " scale is " + scale + " h1 is " + h1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i(TAG, "onTouchEvent");
        return super.onTouchEvent(event);
    }
}
