package com.torvolin.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.ExecutionException;

/**
 * Image loading through Glide: remote urls and local paths into ImageViews, plain, rounded or
 * circular, plus a blocking bitmap fetch for background threads.
 */
public class ImageLoader {

    /**
     * Corner radius of loadRoundImage without a radius, in dp.
     */
    private static final int ROUND_RADIUS_DP = 5;

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).into(imageView);
    }

    /**
     * Always fetches again: the memory and the disk cache are both skipped, for an image whose
     * url stays the same when its content changes.
     */
    public static void loadImageNoCache(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * A file on the device, given by its path.
     */
    public static void loadLocImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static void loadDraImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * The cover of a video, cropped to fill the view.
     */
    public static void loadVideoImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        loadRoundImage(context, url, imageView, DisplayMetricsUtils.dipTopx(context, ROUND_RADIUS_DP));
    }

    /**
     * Cropped to fill the view, with corners rounded by radius pixels.
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * A head picture, cut to a circle.
     */
    public static void loadCirHeaderImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * Downloads and decodes the image at its full size. It blocks, so it must not run on the main
     * thread. A url that fails to load gives null.
     */
    public static Bitmap getBitmap(Context context, String url) {
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (ExecutionException | InterruptedException e) {
            return null;
        }
    }

    /**
     * The first frame of a video file on the device.
     */
    public static Bitmap loadLocalVideoBitmap(Context context, String path) {
        return FileUtils.loadLocalVideoBitmap(context, path);
    }
}
