// Stand-in for YCVideoPlayer (com.yc.video) RenderTextureView, which no registry serves.
package com.yc.video.surface;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

/**
 * A TextureView render view. Nothing is drawn into it, so picture size and scale type change
 * nothing.
 */
public class RenderTextureView extends TextureView implements InterSurfaceView {

    public RenderTextureView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
    }

    @Override
    public void setScaleType(int scaleType) {
    }

    @Override
    public void release() {
    }
}
