/*
 * Delivers a list of picture file paths for a video.
 */
package com.torvolin.app.callback;

import java.util.List;

public interface OnVideoPicCallback {
    void onVideoPic(List<String> paths);

}
