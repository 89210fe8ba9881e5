/*
 * Callbacks the presenter uses to hand results back: the balance with its packages, a payment-info
 * string, or the WeChat order fields.
 */
package com.torvolin.app.activity.rechargeCoins;

import com.torvolin.app.entity.result.BeansData;
import com.torvolin.app.entity.result.PayWeixinRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

public interface IRechargeCoinsView extends IView {

    void beansData(BeansData data);

    void pay(String payInfo);

    void payWeixin(PayWeixinRlt payWeixinRlt);
}
