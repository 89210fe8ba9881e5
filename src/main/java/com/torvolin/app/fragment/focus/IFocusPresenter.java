/*
 * Requests the fragment can start: a feed page, recommended users, follow-all and a single follow,
 * each answered through its matching IFocusView method.
 */
package com.torvolin.app.fragment.focus;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.FollowUsersReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IFocusPresenter extends IPresenter<IFocusView> {
    void getDynamic(CommonReq request);

    void noFollowList(CommonReq request);

    void followUsers(FollowUsersReq request);

    void follow(CommonReq request);
}
