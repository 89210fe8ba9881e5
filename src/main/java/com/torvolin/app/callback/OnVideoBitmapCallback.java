/*
 * Delivers a bitmap taken from a video, together with its position index.
 */
package com.torvolin.app.callback;

import android.graphics.Bitmap;

public interface OnVideoBitmapCallback {
    void onVideoBitmap(Bitmap bitmap, int pos);
}
