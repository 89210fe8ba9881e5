package com.torvolin.app.widget.hongbao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around the red-envelope button that fills while videos play. start() runs the clock,
 * stop() holds it; when the ring is full after mTotalProgress seconds of running, it empties,
 * stops, and calls OnCompletedByOne.onCompletedOne().
 */
public class CompletedView extends View {

    private static final long TICK = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RectF oval = new RectF();

    /** Seconds for one full ring. */
    private int mTotalProgress = 30;
    /** Milliseconds run in the current round. */
    private long elapsed;
    private boolean running;
    private OnCompletedByOne onCompletedByOne;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            elapsed += TICK;
            invalidate();
            if (elapsed >= mTotalProgress * 1000L) {
                elapsed = 0;
                running = false;
                invalidate();
                if (onCompletedByOne != null) {
                    onCompletedByOne.onCompletedOne();
                }
                return;
            }
            handler.postDelayed(this, TICK);
        }
    };

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.parseColor("#FFD200"));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x66FFFFFF);
    }

    /** Seconds one full ring takes; values below 1 count as 1. */
    public void setmTotalProgress(int totalProgress) {
        this.mTotalProgress = Math.max(1, totalProgress);
        invalidate();
    }

    public void setOnCompletedByOne(OnCompletedByOne onCompletedByOne) {
        this.onCompletedByOne = onCompletedByOne;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, TICK);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        float sweep = 360f * elapsed / (mTotalProgress * 1000f);
        canvas.drawArc(oval, -90, sweep, false, ringPaint);
    }

    public interface OnCompletedByOne {
        void onCompletedOne();
    }
}
