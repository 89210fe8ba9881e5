/*
 * Callbacks for the order confirmation screen: the created order number after a successful order,
 * and the loaded address list.
 */
package com.torvolin.app.activity.mall.orderSubmit;

import com.torvolin.app.entity.result.AddressItem;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.ArrayList;

public interface IOrderSubmitView extends IView {


    void createOrder(String orderNo);

    void getAddress(ArrayList<AddressItem> rlt);
}
