/*
 * Keeps one rounded GradientDrawable as the background and recolours its fill, outline and the
 * text each time the selected state changes, so the look always follows setSelected.
 */
package com.torvolin.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One amount tile of the reward list. SuportListAdapter marks every tile selected except the
 * chosen one, so a selected tile is drawn plain (grey outline) and the unselected one highlighted.
 */
public class SuportView extends AppCompatTextView {

    /**
     * Null until the constructor body assigns it; updateState returns early while it is null.
     */
    private GradientDrawable background;

    public SuportView(Context context) {
        this(context, null);
    }

    public SuportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        background = new GradientDrawable();
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        setBackground(background);
        // Applies the colours for the initial state, since setSelected may never be called for
        // this tile.
        updateState(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateState(selected);
    }

    private void updateState(boolean selected) {
        if (background == null) {
            return;
        }
        // Outline of one density unit cut down to whole pixels, e.g. density 2.75 gives a 2px
        // stroke.
        int stroke = (int) getResources().getDisplayMetrics().density;
        if (selected) {
            background.setColor(Color.WHITE);
            background.setStroke(stroke, Color.parseColor("#DDDDDD"));
            setTextColor(Color.parseColor("#333333"));
        } else {
            background.setColor(Color.parseColor("#FFF1EC"));
            background.setStroke(stroke, Color.parseColor("#FF5500"));
            setTextColor(Color.parseColor("#FF5500"));
        }
    }
}
