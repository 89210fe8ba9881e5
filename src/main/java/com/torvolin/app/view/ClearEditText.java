/*
 * Keeps a clear icon in the end compound-drawable slot only while the field holds text, and treats
 * a touch release over that icon as a clear request. The constructor picks the icon, sizes it,
 * hides it and installs a TextWatcher that toggles it on every text change. onTouchEvent then
 * reads the end slot to learn whether the icon is showing, so the watcher and the touch test share
 * that slot as their only state.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear icon at its right end, shown while it has text. Tapping the icon
 * empties the field and tells the OnDeleteListener.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private OnDeleteListener onDeleteListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative compound drawables is the end slot, so an end drawable set
        // through XML or a style becomes the clear icon; otherwise the platform close icon is
        // used.
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // 18 dp in pixels, e.g. 18 * 3.0 = 54 px on a density-3.0 screen; explicit bounds are
        // needed because setCompoundDrawablesRelative draws with the drawable's existing bounds.
        int size = (int) (18 * context.getResources().getDisplayMetrics().density);
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden; the watcher below shows it once the text changes to something non-empty.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Only the end slot changes; the start, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts, and only while the icon is in the end slot.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // Left edge of the icon, e.g. width 300, right padding 12 and icon 54 give 234; any
            // release with x of 234 or more, including over the padding, clears the field.
            int iconStart = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconStart) {
                // Clearing fires the watcher, which hides the icon again; returning true consumes
                // the release so super.onTouchEvent does not see it.
                setText("");
                if (onDeleteListener != null) {
                    onDeleteListener.onDeleteClick();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnDeleteListener {
        void onDeleteClick();
    }
}
