/*
 * A single request for a user's liked videos, answered through IXihuanView.myDynamicsLike.
 */
package com.torvolin.app.fragment.mine.xihuan;

import com.torvolin.app.entity.request.SearchReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IXihuanPresenter extends IPresenter<IXihuanView> {

    void myDynamicsLike(SearchReq userDynamicReq);//获取用户喜欢的视频列表
}
