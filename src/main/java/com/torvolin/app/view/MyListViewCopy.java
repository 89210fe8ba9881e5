/*
 * A ListView that measures itself tall enough for all its rows, so it can sit inside a scrolling
 * parent without scrolling on its own.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListViewCopy extends ListView {
    private Context context;

    public MyListViewCopy(Context context) {
        super(context);
        this.context = context;
    }

    public MyListViewCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyListViewCopy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Shifting right by 2 keeps the size within the 30 bits a MeasureSpec leaves beside its two
     * mode bits, and AT_MOST lets the list report only the height its rows need.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so the list shows all its items inside a scroll container
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }


}
