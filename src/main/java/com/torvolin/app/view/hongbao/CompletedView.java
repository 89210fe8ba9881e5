package com.torvolin.app.view.hongbao;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The red-envelope progress ring of the recommend feed; the same view as
 * widget.hongbao.CompletedView.
 */
public class CompletedView extends com.torvolin.app.widget.hongbao.CompletedView {

    public CompletedView(Context context) {
        super(context);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
