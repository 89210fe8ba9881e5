/*
 * Supplies the video library with a TextureView whose measured size follows the video's aspect
 * ratio. setVideoSize stores the frame size and asks for a new layout, and onMeasure scales that
 * size against the space the parent offers.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import com.yc.video.surface.InterSurfaceView;
import com.yc.video.surface.SurfaceFactory;

/**
 * Render views for the full-screen feed: a portrait video fills the page and is cropped at the
 * sides (like the feed apps do), a landscape one is fitted inside it.
 */
public class TikTokRenderViewFactory extends SurfaceFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public InterSurfaceView createRenderView(Context context) {
        return new TikTokRenderView(context);
    }

    private static class TikTokRenderView extends TextureView implements InterSurfaceView {

        private int videoWidth;
        private int videoHeight;

        TikTokRenderView(Context context) {
            super(context);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void setVideoSize(int videoWidth, int videoHeight) {
            // Zero or negative sizes are ignored, so onMeasure keeps the spec size until a real
            // frame size arrives.
            if (videoWidth > 0 && videoHeight > 0) {
                this.videoWidth = videoWidth;
                this.videoHeight = videoHeight;
                requestLayout();
            }
        }

        @Override
        public void setScaleType(int scaleType) {
        }

        @Override
        public void release() {
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = getDefaultSize(0, widthMeasureSpec);
            int height = getDefaultSize(0, heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                // Take a 1080x1920 page. A 1080x1440 portrait video gives scales 1.0 and 1.333;
                // the larger wins, so it measures 1440x1920, which is 360 px wider than the page.
                // A 1920x1080 landscape video gives 0.5625 and 1.778; the smaller wins, so it
                // measures 1080x608.
                float scaleX = (float) width / videoWidth;
                float scaleY = (float) height / videoHeight;
                // portrait: cover the page; landscape: fit inside it
                float scale = videoHeight > videoWidth ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
                // A square video takes the fit branch, since the test needs height strictly
                // greater than width; rounding can leave the result a pixel off the page size.
                width = Math.round(videoWidth * scale);
                height = Math.round(videoHeight * scale);
            }
            setMeasuredDimension(width, height);
        }
    }
}
