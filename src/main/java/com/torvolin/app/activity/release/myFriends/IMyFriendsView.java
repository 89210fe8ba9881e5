/*
 * View contract: the presenter hands each friend-query result back through queryUser, which the
 * view renders.
 */
package com.torvolin.app.activity.release.myFriends;

import com.torvolin.app.entity.result.MyFriendsRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

public interface IMyFriendsView extends IView {
    void queryUser(MyFriendsRlt rlt);
}
