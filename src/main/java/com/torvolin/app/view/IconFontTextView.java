/*
 * Makes a text view render with the iconfont.ttf font from the app's assets whenever a typeface is
 * set through the two-argument setter, whatever typeface is requested.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context) {
        super(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private Typeface createTypeface(Context context, String typeface) {
        return Typeface.createFromAsset(context.getAssets(), typeface);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        String typeface = "iconfont.ttf";
        super.setTypeface(createTypeface(getContext(), typeface), style);
    }
}
