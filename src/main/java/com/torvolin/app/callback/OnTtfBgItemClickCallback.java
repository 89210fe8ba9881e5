/*
 * Reports the list position of a clicked TtfBg item.
 */
package com.torvolin.app.callback;

public interface OnTtfBgItemClickCallback {
    void onTtfBgItemClickCallback(int pos);
}
