/*
 * Gives mention text a fixed blue colour span and keeps each mention whole while the user edits. A
 * watcher records, before each pure deletion, which mention spans the deletion cuts only partly.
 * After the change it removes those spans and deletes the rest of their text. A flag stops the
 * watcher from reacting to its own deletions.
 */
package com.torvolin.app.activity.users.method;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Mentions as the chat apps do them: "@name" in blue, kept as one piece. Deleting any part of a
 * mention (backspace at its end, or a deletion inside it) deletes the whole mention.
 */
public enum WeChat implements Method {
    /**
     * A single shared instance; each init call adds its own watcher with its own state.
     */
    INSTANCE;

    /**
     * Opaque ARGB colour for mention text.
     */
    private static final int MENTION_COLOR = 0xFF3D7EFF;

    @Override
    public void init(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            // Spans cut partly by the pending deletion; filled in beforeTextChanged and drained in
            // afterTextChanged.
            private final List<MentionSpan> broken = new ArrayList<>();
            // Set while afterTextChanged deletes text, because each delete fires this watcher
            // again.
            private boolean fixing;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (fixing) {
                    return;
                }
                broken.clear();
                // Only pure deletions on spanned text are checked; typing or replacement leaves
                // mentions alone.
                if (count == 0 || after != 0 || !(s instanceof Spannable)) {
                    return;
                }
                Spannable text = (Spannable) s;
                int end = start + count;
                for (MentionSpan span : text.getSpans(start, end, MentionSpan.class)) {
                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);
                    // Example: "@ann" spans 0 to 4 and a backspace removes 3 to 4, so the span
                    // overlaps but is not wholly inside and is marked broken. A deletion covering
                    // 0 to 4 removes the whole span, so there is nothing to fix.
                    boolean overlaps = spanStart < end && spanEnd > start;
                    boolean whollyDeleted = spanStart >= start && spanEnd <= end;
                    if (overlaps && !whollyDeleted) {
                        broken.add(span);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (fixing || broken.isEmpty()) {
                    return;
                }
                fixing = true;
                for (MentionSpan span : new ArrayList<>(broken)) {
                    // The positions are read after the edit, so they cover the span's remaining
                    // text, for example 0 to 3.
                    int spanStart = s.getSpanStart(span);
                    int spanEnd = s.getSpanEnd(span);
                    s.removeSpan(span);
                    // A span with no text left, or already detached (-1), only has its span
                    // removed.
                    if (spanStart >= 0 && spanEnd > spanStart) {
                        s.delete(spanStart, spanEnd);
                    }
                }
                broken.clear();
                fixing = false;
            }
        });
    }

    @Override
    public CharSequence newSpannable(User user) {
        SpannableString text = new SpannableString("@" + user.getName());
        // EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the mention out of the span.
        text.setSpan(new MentionSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** Marks the text of one mention. */
    static class MentionSpan extends ForegroundColorSpan {
        MentionSpan() {
            super(MENTION_COLOR);
        }
    }
}
