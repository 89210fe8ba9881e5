package com.torvolin.app.view.hongbao;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The floating red-envelope button of the recommend feed; the same view as
 * widget.hongbao.DragView.
 */
public class DragView extends com.torvolin.app.widget.hongbao.DragView {

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
