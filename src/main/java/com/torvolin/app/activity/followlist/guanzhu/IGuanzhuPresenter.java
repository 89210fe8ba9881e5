/*
 * The following-list fragment's two requests, a page of followed users and a follow or unfollow,
 * each carried in a CommonReq.
 */
package com.torvolin.app.activity.followlist.guanzhu;

import com.torvolin.app.entity.request.CommonReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IGuanzhuPresenter extends IPresenter<IGuanzhuView> {

    public void followList(CommonReq req);

    public void follow(CommonReq req);
}
