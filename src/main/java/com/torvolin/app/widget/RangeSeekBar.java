/*
 * Maps values linearly onto the track between two thumb-wide gutters, and drawing and hit testing
 * both go through valueToScreen and screenToValue. A touch down picks the nearer thumb in reach,
 * moves update that thumb through trackTouch with the minimum gap enforced, and up or cancel ends
 * the drag. pressedThumb is the state shared by these steps and by onDraw, which highlights the
 * held thumb. The public setters clamp and redraw but never call the listener.
 */
package com.torvolin.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick a range [min, max] inside [absoluteMin, absoluteMax] (the part
 * of the video under the frame strip). The two selected values keep at least min_cut_time
 * between them. The listener hears the values on touch down and up, and while dragging if
 * notifyWhileDragging is set; action is the MotionEvent action.
 */
public class RangeSeekBar extends View {

    public enum Thumb {
        MIN, MAX
    }

    /**
     * Both bounds are fixed at construction; the constructor raises absoluteMaxValue to
     * absoluteMinValue when given a smaller one, so the range is never negative.
     */
    private final long absoluteMinValue;
    private final long absoluteMaxValue;
    private long selectedMinValue;
    private long selectedMaxValue;
    /**
     * Enforced only while dragging in trackTouch; setSelectedMinValue and setSelectedMaxValue
     * ignore it.
     */
    private long minCutTime;
    private boolean notifyWhileDragging;
    /**
     * Null when no thumb is held, and MOVE, UP and CANCEL then fall through to default handling.
     */
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbWidth;
    private final float barHeight;

    public RangeSeekBar(Context context, long absoluteMinValue, long absoluteMaxValue) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = Math.max(absoluteMinValue, absoluteMaxValue);
        this.selectedMinValue = this.absoluteMinValue;
        this.selectedMaxValue = this.absoluteMaxValue;
        float density = context.getResources().getDisplayMetrics().density;
        // thumbWidth is also the width of the gutter at each end of the track and the base of the
        // touch reach.
        thumbWidth = 10 * density;
        barHeight = 48 * density;
        setFocusable(true);
    }

    public void setSelectedMinValue(long value) {
        // Clamped against the other selected value, so min never passes max, but the minimum gap
        // is not applied here.
        selectedMinValue = clamp(value, absoluteMinValue, selectedMaxValue);
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMaxValue = clamp(value, selectedMinValue, absoluteMaxValue);
        invalidate();
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = Math.max(0, minCutTime);
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private static long clamp(long value, long low, long high) {
        return Math.max(low, Math.min(high, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width constraint the view asks for one pixel per value unit plus two gutters,
        // e.g. values 0..1000 with 10px thumbs give 1020px.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (absoluteMaxValue - absoluteMinValue + 2 * thumbWidth)
                : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) barHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    /** Width of the track between the two thumb gutters. */
    private float trackWidth() {
        // At least 1 so screenToValue never divides by zero, for example before layout when
        // getWidth() is 0.
        return Math.max(1f, getWidth() - 2 * thumbWidth);
    }

    private float valueToScreen(long value) {
        long range = absoluteMaxValue - absoluteMinValue;
        // Equal bounds put every value at the left gutter edge. Example: range 0..1000 on a 1020px
        // view with 10px thumbs maps 250 to 10 + 0.25 * 1000 = 260.
        float fraction = range == 0 ? 0f : (float) (value - absoluteMinValue) / range;
        return thumbWidth + fraction * trackWidth();
    }

    private long screenToValue(float x) {
        float fraction = (x - thumbWidth) / trackWidth();
        // Touches inside the gutters clamp to the ends, so the result always lies within
        // [absoluteMinValue, absoluteMaxValue].
        fraction = Math.max(0f, Math.min(1f, fraction));
        return absoluteMinValue + Math.round(fraction * (absoluteMaxValue - absoluteMinValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = valueToScreen(selectedMinValue);
        float maxX = valueToScreen(selectedMaxValue);
        float h = getHeight();
        // shade outside the selection
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(thumbWidth, 0, minX, h, paint);
        canvas.drawRect(maxX, 0, getWidth() - thumbWidth, h, paint);
        // frame of the selection
        float line = thumbWidth / 4;
        paint.setColor(Color.WHITE);
        canvas.drawRect(minX, 0, maxX, line, paint);
        canvas.drawRect(minX, h - line, maxX, h, paint);
        // thumbs
        paint.setColor(pressedThumb == Thumb.MIN ? Color.parseColor("#FF5500") : Color.WHITE);
        // The min thumb is drawn left of its value's x and the max thumb right of it, so both
        // thumbs sit outside the selected part.
        canvas.drawRoundRect(new RectF(minX - thumbWidth, 0, minX, h), line, line, paint);
        paint.setColor(pressedThumb == Thumb.MAX ? Color.parseColor("#FF5500") : Color.WHITE);
        canvas.drawRoundRect(new RectF(maxX, 0, maxX + thumbWidth, h), line, line, paint);
    }

    private Thumb findThumb(float x) {
        float minX = valueToScreen(selectedMinValue);
        float maxX = valueToScreen(selectedMaxValue);
        // Distances are measured to the thumb centres, half a thumb outside each selection edge.
        float dMin = Math.abs(x - (minX - thumbWidth / 2));
        float dMax = Math.abs(x - (maxX + thumbWidth / 2));
        // A touch farther than two thumb widths from both centres grabs nothing; when both are in
        // reach, a tie goes to MIN.
        float reach = thumbWidth * 2;
        if (dMin > reach && dMax > reach) {
            return null;
        }
        return dMin <= dMax ? Thumb.MIN : Thumb.MAX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = findThumb(event.getX());
                if (pressedThumb == null) {
                    // With no thumb grabbed the whole gesture goes to default View handling, since
                    // later events also find pressedThumb null.
                    return super.onTouchEvent(event);
                }
                if (getParent() != null) {
                    // Stops a scrolling parent, such as the frame strip, from taking over the
                    // drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                invalidate();
                notifyListener(MotionEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == null) {
                    break;
                }
                trackTouch(event.getX());
                if (notifyWhileDragging) {
                    notifyListener(MotionEvent.ACTION_MOVE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel ends the drag like a lift and is reported to the listener as ACTION_UP.
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb == null) {
                    break;
                }
                trackTouch(event.getX());
                setPressed(false);
                notifyListener(MotionEvent.ACTION_UP);
                // Cleared only after notifying, so the listener still receives the thumb that was
                // released.
                pressedThumb = null;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void trackTouch(float x) {
        // Shifts the touch by half a thumb toward the selection because each thumb is drawn
        // outside its value's x; touching a thumb's centre leaves its value unchanged.
        long value = screenToValue(pressedThumb == Thumb.MIN ? x + thumbWidth / 2 : x - thumbWidth / 2);
        if (pressedThumb == Thumb.MIN) {
            // Min may rise to max minus the gap but not below absoluteMinValue. Example: max 5000
            // and gap 1000 allow min up to 4000; max 500 with gap 1000 and absolute min 0 pins min
            // at 0.
            selectedMinValue = clamp(value, absoluteMinValue, Math.max(absoluteMinValue, selectedMaxValue - minCutTime));
        } else {
            selectedMaxValue = clamp(value, Math.min(absoluteMaxValue, selectedMinValue + minCutTime), absoluteMaxValue);
        }
        invalidate();
    }

    private void notifyListener(int action) {
        if (listener != null) {
            // isMin is true only while the min thumb is held, and false on a MAX drag.
            listener.onRangeSeekBarValuesChanged(this, selectedMinValue, selectedMaxValue, action,
                    pressedThumb == Thumb.MIN, pressedThumb);
        }
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action,
                                         boolean isMin, Thumb pressedThumb);
    }
}
