/*
 * Callbacks the presenter makes with server results. delAddress and newAddress receive a message;
 * getAddress receives the fetched list.
 */
package com.torvolin.app.activity.addressManage;

import com.torvolin.app.entity.result.AddressItem;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.ArrayList;

public interface IAddressManageView extends IView {
    void delAddress(String msg);
    void getAddress(ArrayList<AddressItem> items);
    void newAddress(String msg);
}
