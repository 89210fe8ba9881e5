/*
 * Presenter contract for the search screen: load follow recommendations, load one page of searched
 * videos, and send a follow.
 */
package com.torvolin.app.activity.search.zonghe;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IZonghePresenter extends IPresenter<IZongheView>{

    void queryConsumer(SearchReq searchReq);

    void getVideoList(SearchReq searchReq);

    void follow(CommonReq req);
}
