/*
 * Passes back the reason string picked in a support choice.
 */
package com.torvolin.app.callback;

public interface OnSuportChoceCallback {
    void onSuportCallback(String reason);
}
