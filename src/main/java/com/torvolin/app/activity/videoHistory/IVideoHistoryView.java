/*
 * View contract that receives one loaded page of history items, which may be null or empty.
 */
package com.torvolin.app.activity.videoHistory;

import com.torvolin.app.entity.result.VideoItem;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

public interface IVideoHistoryView extends IView {
    /**
     * 历史浏览
     */
    void getVideoHistory(List<VideoItem> list);
}
