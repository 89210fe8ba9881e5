// Stand-in for YCVideoPlayer (com.yc.video) SurfaceFactory, which no registry serves.
package com.yc.video.surface;

import android.content.Context;

/**
 * Makes the render view of a VideoPlayer each time it prepares a url.
 */
public abstract class SurfaceFactory {
    public abstract InterSurfaceView createRenderView(Context context);
}
