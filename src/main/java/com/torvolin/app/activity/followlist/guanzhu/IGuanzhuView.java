/*
 * Callbacks through which the presenter returns a page of followed users, a failed load, or a
 * finished follow request to the fragment.
 */
package com.torvolin.app.activity.followlist.guanzhu;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.FriendModel;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

public interface IGuanzhuView extends IView {

    void followList(List<FriendModel> list);

    /** The page's request failed; the rows shown stay. */
    void followListFailed();

    void follow(String data, CommonReq req);
}
