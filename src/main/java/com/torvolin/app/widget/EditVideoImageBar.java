package com.torvolin.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The strip of video frames above the range bar: one bitmap of frames laid side by side, drawn
 * from its left edge at its own size so a pixel of the strip is a pixel of the range bar.
 */
public class EditVideoImageBar extends AppCompatImageView {

    public EditVideoImageBar(Context context) {
        this(context, null);
    }

    public EditVideoImageBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        setAdjustViewBounds(false);
    }
}
