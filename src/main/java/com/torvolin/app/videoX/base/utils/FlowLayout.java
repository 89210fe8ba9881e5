package com.torvolin.app.videoX.base.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wrapping row layout of the video title screen; the same view as view.FlowLayout.
 */
public class FlowLayout extends com.torvolin.app.view.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
