/*
 * Callbacks through which the detail presenter delivers order success and loaded addresses.
 */
package com.torvolin.app.activity.mall.detail;

import com.torvolin.app.entity.result.AddressItem;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.ArrayList;

public interface IMallDetailView extends IView {
    void createOrder(String msg);

    void getAddress(ArrayList<AddressItem> items);

}
