/*
 * LetterView measures itself as a narrow strip, splits its padded height into one equal row per
 * entry, and draws each entry centred in its row. A touch maps the finger's y to a row, and the
 * listener hears about a row only when it differs from the one already touched. Lifting or
 * cancelling the touch clears the remembered row, so the next touch reports again even on the same
 * entry. The touched row is drawn bold until then.
 */
package com.eltetor.sel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The index bar beside the city list: an up arrow, then A to Z and #, top to bottom. Touching or
 * sliding over it reports the entry under the finger once each time it changes: the arrow as
 * clickArrow(), a letter as clickCharacter(letter).
 */
public class LetterView extends View {

    private static final String ARROW = "↑";
    /**
     * Index 0 must stay the arrow: onTouchEvent reports that index as clickArrow() and every other
     * index as clickCharacter with its string.
     */
    private static final String[] ENTRIES = {ARROW, "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharacterClickListener characterListener;
    /**
     * Row under the finger during a touch, or -1 when there is no touch; onDraw draws this row
     * bold.
     */
    private int touchedIndex = -1;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 is scaled by scaledDensity, so the letters follow the user's font-size setting like
        // sp text.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCharacterListener(CharacterClickListener characterListener) {
        this.characterListener = characterListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two text heights wide plus horizontal padding, e.g. 36 px text gives 72 px plus padding;
        // resolveSize still respects an exact or at-most width from the parent. The height is left
        // to the parent's spec.
        int wanted = (int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private float rowHeight() {
        // Float division keeps rows from rounding down, e.g. 560 px of padded height gives 20 px
        // for each of the 28 rows.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) ENTRIES.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < ENTRIES.length; i++) {
            // The baseline is shifted by half of ascent plus descent (ascent is negative), which
            // puts the glyph's middle on the row's centre line rather than its baseline.
            float centerY = getPaddingTop() + row * i + row / 2;
            // The paint is shared by all rows, so bold is set for every row and not only the
            // touched one.
            paint.setFakeBoldText(i == touchedIndex);
            canvas.drawText(ENTRIES[i], x, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With paddingTop 5 and 20 px rows, y = 95 gives (95 - 5) / 20 = 4.5, cast to row
                // 4, which is "D".
                int index = (int) ((event.getY() - getPaddingTop()) / rowHeight());
                // Touches above the first row or below the last are clamped to the arrow or "#",
                // so sliding off the ends still reports the end entry.
                index = Math.max(0, Math.min(ENTRIES.length - 1, index));
                // Sliding within one row reports nothing more; only crossing into another row
                // calls the listener.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (characterListener != null) {
                        if (index == 0) {
                            characterListener.clickArrow();
                        } else {
                            characterListener.clickCharacter(ENTRIES[index]);
                        }
                    }
                }
                // Returning true on ACTION_DOWN is what keeps the MOVE and UP events of the
                // gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Without this reset, a new touch on the row last touched would not be reported.
                touchedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface CharacterClickListener {
        void clickCharacter(String character);

        void clickArrow();
    }
}
