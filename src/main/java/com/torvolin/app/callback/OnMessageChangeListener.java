/*
 * Reports a message change, identified by the sender string.
 */
package com.torvolin.app.callback;

public interface OnMessageChangeListener {
    void onMessageChange(String sender);
}
