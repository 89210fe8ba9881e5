/*
 * Delivers a loaded bitmap to the caller once loading finishes.
 */
package com.torvolin.app.callback;

import android.graphics.Bitmap;

public interface OnLoadImageCallback {
    void onLoadImage(Bitmap bitmap);
}
