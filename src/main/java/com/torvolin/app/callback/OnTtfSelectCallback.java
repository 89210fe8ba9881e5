/*
 * Passes the file path of the selected Ttf entry.
 */
package com.torvolin.app.callback;

public interface OnTtfSelectCallback {
    void onTtfSelect(String path);
}
