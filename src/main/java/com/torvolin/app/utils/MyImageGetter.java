/*
 * Loads the images of HTML text shown in a TextView: each image source immediately gets a 100×100
 * placeholder drawable, and an AsyncTask fetches the bitmap with Glide in the background. When the
 * fetch succeeds, the bitmap is placed inside that placeholder and the TextView's text is set
 * again so the image is laid out and drawn. The TextView and the placeholder are held only weakly,
 * so the update step skips whichever has been garbage-collected.
 */
package com.torvolin.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.torvolin.app.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

public class MyImageGetter implements Html.ImageGetter{

    WeakReference<TextView> mTextViewReference;
    Context mContext;

    public MyImageGetter(Context applicationContext, TextView textView) {
        // Glide and resource lookups use the application context, so the getter and its tasks do
        // not hold on to the caller's context.
        mContext = applicationContext.getApplicationContext();
        mTextViewReference = new WeakReference<>(textView);
    }

    /**
     * 显示图片占位
     */
    @Override
    public Drawable getDrawable(String source) {
        // The placeholder is returned before the download finishes; the task later fills it in
        // rather than returning a new drawable.
        URLDrawable urlDrawable = new URLDrawable(mContext);
        ImageGetterAsyncTask getterAsyncTask = new ImageGetterAsyncTask(source, urlDrawable);
        getterAsyncTask.execute();
        return urlDrawable;
    }

    public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable>{
        WeakReference<URLDrawable> mURLDrawableReference;
        String mUrl;

        public ImageGetterAsyncTask(String mUrl, URLDrawable urlDrawable) {
            mURLDrawableReference = new WeakReference<>(urlDrawable);
            this.mUrl = mUrl;
        }

        /**
         * 下载图片
         */
        @Override
        protected Drawable doInBackground(String... strings) {
            Bitmap bm = null;
            //使用Glide下载图片
            FutureTarget<Bitmap> futureTarget = Glide.with(mContext)
                    .asBitmap()
                    .load(mUrl)
                    .apply(new RequestOptions().fitCenter())
                    .submit();

            try {
                //获取下载好的图
                bm = futureTarget.get();

                //设置背景
                Drawable drawable = new BitmapDrawable(mContext.getResources(), bm);

                // The placeholder's bounds grow from 0,0,100,100 to the bitmap's size, for example
                // 0,0,640,480, so the next layout reserves the full image space.
                Rect myRect = new Rect(0,0, bm.getWidth(), bm.getHeight());

                if(mURLDrawableReference.get() != null) {
                    mURLDrawableReference.get().setBounds(myRect);
                }

                drawable.setBounds(myRect);
                return drawable;
            } catch (InterruptedException e) {
                return null;
            } catch (ExecutionException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Drawable drawable) {
            if(drawable != null){
                if(mURLDrawableReference.get() != null) {
                    mURLDrawableReference.get().drawable = drawable;
                }

                if(mTextViewReference.get() != null) {
                    // Setting the same text again makes the TextView lay out and draw its image
                    // spans anew, so the resized placeholder draws the downloaded bitmap.
                    mTextViewReference.get().setText(mTextViewReference.get().getText());
                }
            }
        }
    }

    /**
     * Drawing is handed to the inner drawable, so replacing that field swaps the shown image
     * without changing the object held by the text.
     */
    public class URLDrawable extends BitmapDrawable
    {
        protected Drawable drawable;

        public URLDrawable(Context context){
            Rect rect = new Rect(0,0, 100, 100);
            setBounds(rect);
            this.drawable = context.getResources().getDrawable(R.mipmap.import_image_default);
            this.drawable.setBounds(rect);
        }

        @Override
        public void draw(Canvas canvas)
        {
            if(drawable != null)
            {
                drawable.draw(canvas);
            }
        }
    }

}
