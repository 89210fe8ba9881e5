package com.torvolin.app.activity.users.method;

import android.widget.EditText;

/**
 * Holds the mention Method a screen uses and passes its calls on. setMethod must come first.
 */
public class MethodContext {

    private Method method;

    public void setMethod(Method method) {
        this.method = method;
    }

    public void init(EditText editText) {
        method.init(editText);
    }

    public CharSequence newSpannable(User user) {
        return method.newSpannable(user);
    }
}
