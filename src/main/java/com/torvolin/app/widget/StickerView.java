package com.torvolin.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker laid over the video being edited, to be burned into it. The view covers the whole
 * editing area; the sticker inside it can be dragged. A text sticker draws its text (in the
 * chosen font) over the chosen background picture inside the box given by setTextDraw; a picture
 * sticker draws its picture at up to half the view's width. The dashed frame and the delete mark
 * (top-left corner) show while the controller is on. getBitmap() renders the area without them.
 */
public class StickerView extends View {

    private static final String DEFAULT_TEXT = "点击输入文字";

    private final boolean isText;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    private Bitmap waterMark;
    private String text;
    private Typeface typeface;
    /** Text box in dp: inner margin, width and height. */
    private int boxLeft = 10;
    private int boxTop = 1;
    private int boxWidth = 200;
    private int boxHeight = 49;

    private float offsetX;
    private float offsetY;
    private boolean showDrawController = true;
    private boolean dragging;
    private boolean moved;
    private float lastX;
    private float lastY;
    private OnStickerTouchListener onStickerTouchListener;

    public StickerView(Context context, boolean isText) {
        super(context);
        this.isText = isText;
        density = context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        framePaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onStickerTouchListener != null && stickerRect().contains(e.getX(), e.getY())) {
                    onStickerTouchListener.onDoubleClick(StickerView.this);
                }
                return true;
            }
        });
    }

    public void setOnStickerTouchListener(OnStickerTouchListener onStickerTouchListener) {
        this.onStickerTouchListener = onStickerTouchListener;
    }

    /** The background picture of a text sticker, or the picture of a picture sticker; null clears it. */
    public void setWaterMark(Bitmap waterMark) {
        this.waterMark = waterMark;
        invalidate();
    }

    /**
     * Sets the text (null: a hint to tap and type) and the text box: margin left and top, width
     * and height, all in dp.
     */
    public void setTextDraw(String text, int left, int top, int width, int height) {
        this.text = text;
        this.boxLeft = left;
        this.boxTop = top;
        this.boxWidth = Math.max(1, width);
        this.boxHeight = Math.max(1, height);
        invalidate();
    }

    public void resetText(String text) {
        this.text = text;
        invalidate();
    }

    /** Draws the text in the font file at path. */
    public void setTextTtf(String path) {
        this.typeface = Typeface.createFromFile(path);
        invalidate();
    }

    public void setShowDrawController(boolean showDrawController) {
        this.showDrawController = showDrawController;
        invalidate();
    }

    /** Where the sticker is now, in view pixels; empty for a picture sticker without a picture. */
    private RectF stickerRect() {
        float w;
        float h;
        if (isText) {
            w = (boxWidth + 2 * boxLeft) * density;
            h = (boxHeight + 2 * boxTop) * density;
        } else if (waterMark != null && getWidth() > 0) {
            float scale = Math.min(1f, getWidth() / 2f / waterMark.getWidth());
            w = waterMark.getWidth() * scale;
            h = waterMark.getHeight() * scale;
        } else {
            return new RectF();
        }
        float cx = getWidth() / 2f + offsetX;
        float cy = getHeight() / 2f + offsetY;
        return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    private RectF deleteRect(RectF sticker) {
        float r = 10 * density;
        return new RectF(sticker.left - r, sticker.top - r, sticker.left + r, sticker.top + r);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSticker(canvas);
        RectF rect = stickerRect();
        if (showDrawController && !rect.isEmpty()) {
            canvas.drawRect(rect, framePaint);
            RectF del = deleteRect(rect);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawOval(del, paint);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(2 * density);
            float in = del.width() / 3;
            canvas.drawLine(del.left + in, del.top + in, del.right - in, del.bottom - in, paint);
            canvas.drawLine(del.right - in, del.top + in, del.left + in, del.bottom - in, paint);
        }
    }

    private void drawSticker(Canvas canvas) {
        RectF rect = stickerRect();
        if (rect.isEmpty()) {
            return;
        }
        if (waterMark != null) {
            canvas.drawBitmap(waterMark, null, rect, null);
        }
        if (isText) {
            String shown = TextUtils.isEmpty(text) ? DEFAULT_TEXT : text;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTypeface(typeface);
            float textSize = boxHeight * density * 0.6f;
            paint.setTextSize(textSize);
            float maxWidth = boxWidth * density;
            float measured = paint.measureText(shown);
            if (measured > maxWidth) {
                paint.setTextSize(textSize * maxWidth / measured);
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            float x = rect.centerX() - paint.measureText(shown) / 2;
            float y = rect.centerY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(shown, x, y, paint);
        }
    }

    /** The editing area with the sticker where it is now, without frame or delete mark. */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        drawSticker(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        RectF rect = stickerRect();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (showDrawController && !rect.isEmpty() && deleteRect(rect).contains(event.getX(), event.getY())) {
                    setVisibility(GONE);
                    if (onStickerTouchListener != null) {
                        onStickerTouchListener.onDelete(this);
                    }
                    return true;
                }
                if (!rect.contains(event.getX(), event.getY())) {
                    return false;
                }
                dragging = true;
                moved = false;
                lastX = event.getX();
                lastY = event.getY();
                setShowDrawController(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                if (!moved && onStickerTouchListener != null) {
                    onStickerTouchListener.onMoveToHead(this);
                }
                moved = true;
                offsetX += event.getX() - lastX;
                offsetY += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && moved && onStickerTouchListener != null) {
                    onStickerTouchListener.onUpToHead(this);
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnStickerTouchListener {
        void onDelete(StickerView stickerView);

        void onDoubleClick(StickerView stickerView);

        /** A drag of the sticker began. */
        void onMoveToHead(StickerView stickerView);

        /** A drag of the sticker ended. */
        void onUpToHead(StickerView stickerView);
    }
}
