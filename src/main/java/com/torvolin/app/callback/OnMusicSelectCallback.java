/*
 * Passes back the music model that the user selected.
 */
package com.torvolin.app.callback;

import com.torvolin.app.model.MusicModel;

public interface OnMusicSelectCallback {
    void onMusicSelectCallback(MusicModel musicModel);
}
