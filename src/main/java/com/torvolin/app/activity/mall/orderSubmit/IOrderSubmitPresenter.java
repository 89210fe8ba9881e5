/*
 * Presenter contract for order confirmation: place a GoodsOrder, or fetch the user's addresses
 * with a VideoDeleteReq carrying the uid.
 */
package com.torvolin.app.activity.mall.orderSubmit;

import com.torvolin.app.entity.request.GoodsOrder;
import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IOrderSubmitPresenter extends IPresenter<IOrderSubmitView> {


    void createOrder(GoodsOrder goodsOrder);

    void getAddress(VideoDeleteReq deleteReq);
}
