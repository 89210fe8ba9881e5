// Stand-in for Matisse (com.zhihu.matisse) ImageEngine, which no registry serves.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads a picked image into a view.
 */
public interface ImageEngine {
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
