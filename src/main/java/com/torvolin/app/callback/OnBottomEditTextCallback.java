/*
 * Passes back the text entered in a pop-up editor at the bottom of the screen.
 */
package com.torvolin.app.callback;

public interface OnBottomEditTextCallback {
    /**
     * 底部弹出回调
     *
     * @param comment
     */
    void OnEditTextCallback(String comment);
}
