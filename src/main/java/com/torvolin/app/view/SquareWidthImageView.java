/*
 * Image view whose height follows its width constraint, which keeps it square.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareWidthImageView extends AppCompatImageView {

    public SquareWidthImageView(Context context) {
        super(context);
    }

    public SquareWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    // 高度取宽度的测量值，保持正方形
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec as the height spec too. A width measured exactly at 300px
        // therefore yields a 300px height, whatever height constraint the parent gives.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


}
