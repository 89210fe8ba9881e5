/*
 * Callbacks the presenter uses to return results: a loaded video page, a failed video page, the
 * recommendation list, and a finished follow with its own request.
 */
package com.torvolin.app.activity.search.zonghe;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torvolin.app.entity.result.VideoItem;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

public interface IZongheView extends IView{
    void getVideoList(List<VideoItem> datas);

    /** The video page's request failed; the videos shown stay. */
    void getVideoListFailed();

    void queryConsumer(List<NoFollowListRlt> datas);

    void follow(String rsp, CommonReq req);
}
