/*
 * Passes the file path of the selected TtfBg entry.
 */
package com.torvolin.app.callback;

public interface OnTtfBgSelectCallback {
    void onTtfBgSelect(String path);
}
