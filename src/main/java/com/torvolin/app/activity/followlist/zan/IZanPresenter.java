/*
 * Declares presenter calls for one page of the like list and for a follow request.
 */
package com.torvolin.app.activity.followlist.zan;

import com.torvolin.app.entity.request.CommonReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IZanPresenter extends IPresenter<IZanView> {

    /** 点赞列表 */
    void myLikeList(CommonReq req);

    void follow(CommonReq req);
}
