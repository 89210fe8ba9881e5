/*
 * Receives a top bar's cancel and confirm actions, plus an up/down state with visibility.
 */
package com.torvolin.app.callback;

public interface CustomerTopBarActionCallback {
    void onCancle();
    void onConfirm();
    void onUpDown(int state,boolean isShow);
}
