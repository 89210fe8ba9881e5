/*
 * Passes the local file path of the selected cover image.
 */
package com.torvolin.app.callback;

public interface OnCoverSelectListener {
    void onCoverSelect(String localPath);
}
