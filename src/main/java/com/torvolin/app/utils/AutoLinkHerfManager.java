package com.torvolin.app.utils;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;

import com.torvolin.app.utils.autolinktextview.AutoLinkTextView;

/**
 * Puts a video's description into its AutoLinkTextView. A description with HTML links
 * (&lt;a href="..."&gt;) shows the link text, and a tap opens the href; plain text is shown as it is.
 */
public class AutoLinkHerfManager {

    public static void setContent(String content, AutoLinkTextView textView) {
        if (TextUtils.isEmpty(content)) {
            textView.setText("");
            return;
        }
        if (content.contains("<") && content.contains(">")) {
            textView.setText(Html.fromHtml(content));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setText(content);
        }
    }
}
