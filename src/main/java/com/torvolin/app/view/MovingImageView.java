/*
 * Drives the image matrix itself and rebuilds the pan animation when the drawable, the size or
 * window attachment changes, and stops it on detach. restart computes one scale, picks the axis
 * with the larger overflow and starts a reversing ValueAnimator. On every frame that animator
 * passes the current shift to applyMatrix.
 */
package com.torvolin.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A background image that fills the view (centre-crop) and slowly pans back and forth over the
 * part that does not fit, along the longer overflowing side.
 */
public class MovingImageView extends AppCompatImageView {

    /**
     * 25 ms per pixel of overflow for each one-way sweep, so 200 px of overflow takes 5 s each
     * way.
     */
    private static final long MS_PER_PIXEL = 25;

    private ValueAnimator animator;

    public MovingImageView(Context context) {
        this(context, null);
    }

    public MovingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the view draw with the matrix from setImageMatrix instead of computing its
        // own.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        restart();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        restart();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void restart() {
        stop();
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        // Nothing is animated until the view is laid out and the drawable has a known size; a
        // drawable that reports -1, such as a plain colour, is skipped.
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The larger ratio makes the image cover both axes: a 1000×500 image in a 300×600 view
        // gives ratios 0.3 and 1.2, so scale 1.2, an image of 1200×600, overflowX 900 and
        // overflowY 0, so it pans 900 px horizontally.
        final float scale = Math.max((float) vw / d.getIntrinsicWidth(), (float) vh / d.getIntrinsicHeight());
        final float overflowX = d.getIntrinsicWidth() * scale - vw;
        final float overflowY = d.getIntrinsicHeight() * scale - vh;
        final boolean horizontal = overflowX >= overflowY;
        final float overflow = horizontal ? overflowX : overflowY;
        // Shift 0 aligns the image's top-left with the view, one end of the sweep, so it is not
        // centred.
        applyMatrix(scale, horizontal, 0f);
        // Under one pixel of overflow there is nothing to pan, and the static matrix stays.
        if (overflow < 1f) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, overflow);
        animator.setDuration((long) (overflow * MS_PER_PIXEL));
        animator.setInterpolator(new LinearInterpolator());
        // INFINITE with REVERSE sweeps 0 to overflow and back until stop cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyMatrix(scale, horizontal, (float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void applyMatrix(float scale, boolean horizontal, float shift) {
        // A new matrix per frame, scaled first and then translated, so the shift is in view pixels
        // and not image pixels.
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        if (horizontal) {
            matrix.postTranslate(-shift, 0);
        } else {
            matrix.postTranslate(0, -shift);
        }
        setImageMatrix(matrix);
    }
}
