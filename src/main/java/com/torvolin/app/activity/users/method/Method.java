package com.torvolin.app.activity.users.method;

import android.widget.EditText;

/**
 * A way of putting @-mentions into a text box: how the box treats mentions (init) and how a
 * mention of a user looks (newSpannable).
 */
public interface Method {
    void init(EditText editText);

    CharSequence newSpannable(User user);
}
