package com.torvolin.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Follow button. Selected means the user already follows: it reads "已关注" on grey; not selected
 * it reads "+ 关注" on the theme red.
 */
public class AttentionTextView extends AppCompatTextView {

    private GradientDrawable background;

    public AttentionTextView(Context context) {
        this(context, null);
    }

    public AttentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        background = new GradientDrawable();
        background.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
        setBackground(background);
        updateState(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateState(selected);
    }

    private void updateState(boolean followed) {
        // setSelected runs from the TextView constructor before background is made.
        if (background == null) {
            return;
        }
        setText(followed ? "已关注" : "+ 关注");
        setTextColor(followed ? Color.parseColor("#999999") : Color.WHITE);
        background.setColor(followed ? Color.parseColor("#33FFFFFF") : Color.parseColor("#FE2C55"));
    }
}
