package com.torvolin.app.widget.hongbao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The floating red-envelope button. A finger drags it anywhere inside its parent, and every move
 * reports the new x and y (to be restored later); a touch that does not move is a click. Set it
 * as the touch listener of a child that takes touches itself, so dragging that child drags this.
 */
public class DragView extends FrameLayout implements View.OnTouchListener {

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean moved;
    private OnDragViewClickListener onDragViewClickListener;
    private OnDragViewMoveXClickListener onDragViewMoveXClickListener;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragViewClickListener(OnDragViewClickListener onDragViewClickListener) {
        this.onDragViewClickListener = onDragViewClickListener;
    }

    public void setOnDragViewXClickListener(OnDragViewMoveXClickListener onDragViewMoveXClickListener) {
        this.onDragViewMoveXClickListener = onDragViewMoveXClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return onTouch(this, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!moved && Math.hypot(dx, dy) < touchSlop) {
                    return true;
                }
                moved = true;
                float x = startX + dx;
                float y = startY + dy;
                if (getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) getParent();
                    x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                    y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                }
                setX(x);
                setY(y);
                if (onDragViewMoveXClickListener != null) {
                    onDragViewMoveXClickListener.moveX(x);
                    onDragViewMoveXClickListener.moveY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && onDragViewClickListener != null) {
                    onDragViewClickListener.onDragViewListener(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return false;
    }

    public interface OnDragViewClickListener {
        void onDragViewListener(View view);
    }

    public interface OnDragViewMoveXClickListener {
        void moveX(float x);

        void moveY(float y);
    }
}
