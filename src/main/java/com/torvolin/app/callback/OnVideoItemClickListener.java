/*
 * Reports the video model behind a clicked work item.
 */
package com.torvolin.app.callback;

import com.torvolin.app.model.VideoModel;

/**
 * 作品点击回调
 */

public interface OnVideoItemClickListener {

    void onVideoItemClick(VideoModel videoModel);

}
