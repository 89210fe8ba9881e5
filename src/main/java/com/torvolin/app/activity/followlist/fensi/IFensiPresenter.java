/*
 * The fans fragment's two requests, a page of fans and a follow or unfollow, each carried in a
 * CommonReq.
 */
package com.torvolin.app.activity.followlist.fensi;

import com.torvolin.app.entity.request.CommonReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IFensiPresenter extends IPresenter<IFensiView> {

    public void myFansList(CommonReq req);

    public void follow(CommonReq req);
}
