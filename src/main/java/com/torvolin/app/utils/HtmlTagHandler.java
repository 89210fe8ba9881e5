package com.torvolin.app.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

/**
 * Handles the &lt;bluefont&gt; tag that Html.fromHtml does not know: the text inside it is shown
 * in blue. Other unknown tags are left to Html, which drops them and keeps their text.
 */
public class HtmlTagHandler implements Html.TagHandler {
    private static final String TAG_BLUE_FONT = "bluefont";

    /**
     * Where the open bluefont tag started in the output; -1 when none is open.
     */
    private int startIndex = -1;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG_BLUE_FONT.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            startIndex = output.length();
        } else if (startIndex >= 0) {
            output.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, output.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = -1;
        }
    }
}
