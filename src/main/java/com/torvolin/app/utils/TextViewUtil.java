package com.torvolin.app.utils;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.WeakHashMap;

public class TextViewUtil {
    private static final String ELLIPSIS = "...";

    /**
     * The full text behind each collapsed view, keyed by the text shown, so that a caller who
     * passes the view's own (collapsed) text back in still expands to the whole of it.
     */
    private static final Map<TextView, String[]> COLLAPSED = new WeakHashMap<>();

    /**
     * Expanded, the view shows the whole text. Collapsed, text longer than maxLines is cut so that
     * "..." and the label (in the colour colorRes) end the last line. The view must have its
     * width; before layout the call waits for it.
     */
    public static void toggleEllipsize(final Context context, final TextView textView, final int maxLines,
                                       final String text, final String label, final int colorRes,
                                       final boolean expanded) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (textView.getWidth() == 0) {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    toggleEllipsize(context, textView, maxLines, text, label, colorRes, expanded);
                }
            });
            return;
        }
        String origin = text;
        String[] collapsed = COLLAPSED.get(textView);
        if (collapsed != null && collapsed[0].equals(text)) {
            origin = collapsed[1];
        }
        if (expanded) {
            COLLAPSED.remove(textView);
            textView.setText(origin);
            return;
        }
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        TextPaint paint = textView.getPaint();
        StaticLayout layout = new StaticLayout(origin, paint, width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), false);
        if (layout.getLineCount() <= maxLines) {
            COLLAPSED.remove(textView);
            textView.setText(origin);
            return;
        }
        int lineStart = layout.getLineStart(maxLines - 1);
        int end = layout.getLineEnd(maxLines - 1);
        float suffixWidth = paint.measureText(ELLIPSIS + label);
        // Drops characters (and the line break) from the last line until the suffix fits on it.
        while (end > lineStart && (origin.charAt(end - 1) == '\n'
                || paint.measureText(origin, lineStart, end) + suffixWidth > width)) {
            end--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(origin.substring(0, end)).append(ELLIPSIS);
        int labelStart = builder.length();
        builder.append(label);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                labelStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        COLLAPSED.put(textView, new String[]{builder.toString(), origin});
        textView.setText(builder);
    }
}
