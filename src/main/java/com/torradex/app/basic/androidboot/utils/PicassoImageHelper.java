/*
 * Each call starts an asynchronous Glide load into the view, with requests tied to the context
 * given to the constructor.
 */
package com.torradex.app.basic.androidboot.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image into a view (Glide does the work).
 */
public class PicassoImageHelper {

    private final Context context;

    public PicassoImageHelper(Context context) {
        this.context = context;
    }

    public void displayImage(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void displayImage(int resId, ImageView imageView, boolean flag) {
        // The third parameter does not change the load; it is the same request with a resource id.
        Glide.with(context).load(resId).into(imageView);
    }
}
