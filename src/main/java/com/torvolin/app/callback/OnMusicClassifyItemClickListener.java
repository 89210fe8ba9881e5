/*
 * Reports the music category model that the user clicked.
 */
package com.torvolin.app.callback;

import com.torvolin.app.model.MusicClassifyModel;

public interface OnMusicClassifyItemClickListener {
    void onMusicClassifyItemClick(MusicClassifyModel musicClassifyModel);
}
