// Stand-in for YCVideoPlayer (com.yc.video) InterSurfaceView, which no registry serves.
package com.yc.video.surface;

import android.view.View;

/**
 * The view a VideoPlayer shows its picture in. The player puts getView() under everything else
 * and passes on the picture size and the scale type.
 */
public interface InterSurfaceView {
    View getView();

    void setVideoSize(int videoWidth, int videoHeight);

    void setScaleType(int scaleType);

    void release();
}
