/*
 * Callbacks the presenter uses to hand the works screen its results: a page of videos, or the
 * delete reply.
 */
package com.torvolin.app.fragment.mine.zuopin;

import com.torvolin.app.entity.result.VideoItem;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

public interface IZuopinView extends IView {

    /**
     * 视频列表
     * @param results
     */
    void userDynamic(List<VideoItem> results);

    /**
     * 删除视频
     * @param result
     */
    void videoDelete(String result);
}
