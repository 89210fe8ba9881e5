package com.torvolin.app.activity.followlist.zan;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.MessageModel;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

/**
 * View side of the like list and of follow results.
 */
public interface IZanView extends IView {

    /** 点赞列表 */
    void myLikeList(List<MessageModel> list);

    /** The page's request failed; the rows shown stay. */
    void myLikeListFailed();

    /**
     * req is the request that was sent, so the view can tell which row changed.
     */
    void follow(String result, CommonReq req);
}
