package com.torvolin.app.utils.autolinktextview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The caption of a video. Plain text gets its web addresses turned into links that open when
 * tapped; text that already carries spans (HTML links) is shown as given.
 */
public class AutoLinkTextView extends AppCompatTextView {

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text.length() > 0 && !(text instanceof Spanned)) {
            Spannable linked = new SpannableString(text);
            if (Linkify.addLinks(linked, Linkify.WEB_URLS)) {
                super.setText(linked, BufferType.SPANNABLE);
                setMovementMethod(LinkMovementMethod.getInstance());
                return;
            }
        }
        super.setText(text, type);
    }
}
