/*
 * Contract for the goods detail screen's presenter: submitting a goods order and fetching the
 * user's address list.
 */
package com.torvolin.app.activity.mall.detail;

import com.torvolin.app.entity.request.GoodsOrder;
import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IMallDetailPresenter extends IPresenter<IMallDetailView> {
    void createOrder(GoodsOrder req);

    void getAddress(VideoDeleteReq req);
}
