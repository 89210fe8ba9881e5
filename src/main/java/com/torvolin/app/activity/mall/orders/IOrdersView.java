/*
 * View callback that hands fetched orders to OrdersActivity, which refills its list.
 */
package com.torvolin.app.activity.mall.orders;

import com.torvolin.app.entity.request.GoodsOrder;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.ArrayList;

public interface IOrdersView extends IView {
    void loadInfo(ArrayList<GoodsOrder> data);
}
