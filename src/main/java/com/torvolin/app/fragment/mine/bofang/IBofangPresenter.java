/*
 * Declares the screen's requests. List fetches take a SearchReq, which carries uid, page and page
 * size. Single-video actions such as follow, like, view count, share and look take a CommonReq.
 */
package com.torvolin.app.fragment.mine.bofang;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IBofangPresenter extends IPresenter<IBofangView> {

    void userDynamic(SearchReq userDynamicReq);//获取用户作品列表

    void myDynamicsLike(SearchReq userDynamicReq);

    /**
     * getDynamic is the only list fetch that takes a CommonReq instead of a SearchReq.
     */
    void getDynamic(CommonReq req);

    void getVideoList(SearchReq req);

    void follow(CommonReq req);

    void dynamicLike(CommonReq req);

    void viewAdd(CommonReq req);

    void shareCallback(CommonReq req);

    void lookCallback(CommonReq req);

    void getVideoHistory(SearchReq req);

}
