/*
 * Reports a change in login status as a boolean flag.
 */
package com.torvolin.app.callback;

public interface OnLoginChangeListener {
    void onLoginChange(boolean status);
}
