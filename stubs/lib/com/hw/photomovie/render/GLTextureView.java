// Stand-in for PhotoMovie (com.hw.photomovie.render) GLTextureView, which no registry serves.
package com.hw.photomovie.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The TextureView a photo movie is rendered into. There is no GL render thread here and nothing
 * is drawn, so pausing and resuming it change nothing.
 */
public class GLTextureView extends TextureView {

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
