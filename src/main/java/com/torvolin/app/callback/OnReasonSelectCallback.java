/*
 * Passes back the chosen reason string together with an integer type.
 */
package com.torvolin.app.callback;

public interface OnReasonSelectCallback {
    void onReasonCallback(String reason, int type);
}
