/*
 * Colour helpers that blend linearly between two ARGB colours, given either as values or as colour
 * resource ids, and that tint a drawable with a ColorStateList.
 */
package com.torvolin.app.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class ChenColorUtils {

    public static int getNewColorByStartEndColor(Context context, float fraction, int startColorRes, int endResColor) {
        // Resource ids are turned into colours with Resources.getColor(int), which applies no
        // theme, before the blend.
        int startColor = context.getResources().getColor(startColorRes);
        int endColor = context.getResources().getColor(endResColor);
        return evaluate(fraction, startColor, endColor);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // The tint is set on the wrapped drawable, so callers must use the returned drawable and
        // not the original.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * 根据百分比计算出新的渐变色
     *
     * @param fraction   现在占的百分比 0-1
     * @param startValue 开始颜色 例:Color.RED
     * @param endValue   结束颜色 例:Color.BLUE
     * @return 由开始颜色和结束颜色组合而成的新的颜色
     */
    public static int evaluate(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        // Each channel moves the given fraction of the way from start to end and is truncated
        // toward zero. For example, at 0.5 from 0xFF000000 to 0xFFFFFFFF, red becomes 0 + (int)
        // 127.5 = 127, giving 0xFF7F7F7F. fraction is not clamped.
        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }
}
