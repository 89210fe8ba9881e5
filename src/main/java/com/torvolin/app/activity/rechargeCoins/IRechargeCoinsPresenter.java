/*
 * Presenter contract for the recharge screen: load a user's balance and packages, and start either
 * payment flow from a PayReq.
 */
package com.torvolin.app.activity.rechargeCoins;

import com.torvolin.app.entity.request.PayReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IRechargeCoinsPresenter extends IPresenter<IRechargeCoinsView> {

    //余额信息
    void beansData(String uid);

    // 支付宝充值
    void pay(PayReq req);

    // 微信
    void payWeixin(PayReq req);
}
