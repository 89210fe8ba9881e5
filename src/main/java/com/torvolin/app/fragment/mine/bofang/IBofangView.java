/*
 * Callbacks that return results to the screen: one list entry point shared by every list fetch,
 * and string replies paired with the request that produced them.
 */
package com.torvolin.app.fragment.mine.bofang;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.VideoItem;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

public interface IBofangView extends IView {

    void userDynamic(List<VideoItem> data);//获取视频列表

    void follow(String data, CommonReq req);

    void dynamicLike(String data, CommonReq req);

    void viewAdd(String data, CommonReq req);

    /**
     * Only the reply is passed here, with no request attached.
     */
    void shareCallback(String data);
}
