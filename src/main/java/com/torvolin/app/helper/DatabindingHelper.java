/*
 * Static helpers that load an image URL into an ImageView through ImageLoader, either as-is or as
 * a round header image.
 */
package com.torvolin.app.helper;

import android.text.TextUtils;
import android.widget.ImageView;

import com.torvolin.app.utils.ImageLoader;

/**
 * databing  对应的helper
 */
public class DatabindingHelper {
    /**
     * 加载网络图片
     */
    public static void loadNetWorkImage(ImageView imageView, String url) {
        // Does nothing when the view is null or the URL is null or empty, so the view keeps its
        // current image.
        if (imageView != null && !TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(imageView.getContext(), url, imageView);
        }
    }

    /**
     * 加载头像
     */
    public static void loadHeader(ImageView imageView, String url) {
        // Same guard as loadNetWorkImage; only the loader call differs.
        if (imageView != null && !TextUtils.isEmpty(url)) {
            ImageLoader.loadCirHeaderImg(imageView.getContext(), url, imageView);
        }
    }
}
