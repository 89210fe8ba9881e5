/*
 * Presenter contract for the friend picker: the view sends one paging and keyword request per
 * queryUser call.
 */
package com.torvolin.app.activity.release.myFriends;

import com.torvolin.app.entity.request.CommonReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IMyFriendsPresenter extends IPresenter<IMyFriendsView> {

    void queryUser(CommonReq req);
}
