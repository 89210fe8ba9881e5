/*
 * Declares the presenter call that asks for one page of the support list.
 */
package com.torvolin.app.activity.followlist.support;

import com.torvolin.app.entity.request.CommonReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface ISupportPresenter extends IPresenter<ISupportView> {

    /** 支持列表 */
    void myRewardList(CommonReq req);
}
