/*
 * Text view that changes its text color with its selected state.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvolin.app.R;

/**
 * describe： 用于添加选中状态的文本框
 *
 */
public class ThreeColorTextView extends AppCompatTextView {

    public ThreeColorTextView(Context context) {
        this(context,null);
    }

    public ThreeColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ThreeColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, since the shorter ones delegate to the three-argument one.
     */
    private void init() {
        // 设置默认颜色
        setTextColor(getResources().getColor(R.color.white));
    }



    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Deselecting sets R.color.text, not the white set at construction, so white shows only
        // until setSelected is first called.
        setTextColor(getResources().getColor(selected?R.color.theme:R.color.text));
    }
}
