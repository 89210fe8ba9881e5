/*
 * Presenter contract for the order list, typed to IOrdersView; OrdersActivity calls loadInfo with
 * its uid and state query.
 */
package com.torvolin.app.activity.mall.orders;

import com.torvolin.app.entity.request.SearchOrderVo;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IOrdersPresenter extends IPresenter<IOrdersView> {

    void loadInfo(SearchOrderVo searchOrderVo);
}
