/*
 * Presenter contract for searching users with a SearchReq and following one with a CommonReq.
 */
package com.torvolin.app.activity.search.yonghu;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IYonghuPresenter extends IPresenter<IYonghuView> {
    void queryConsumer(SearchReq searchReq);
    void follow(CommonReq commonReq);
}
