/*
 * Reports which source was picked: shooting, image or video.
 */
package com.torvolin.app.callback;

public interface OnTypeSelectCallback {
    void onShootingSelectCallback();

    void onImageSelectCallback();

    void onVideoSelectCallback();
}
