/*
 * Actions the address screen asks for: list, delete and add addresses. Each reports back through
 * the IAddressManageView method with the same name.
 */
package com.torvolin.app.activity.addressManage;

import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torvolin.app.entity.result.AddressItem;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IAddressManagePresenter extends IPresenter<IAddressManageView> {
    void delAddress(VideoDeleteReq req);
    void getAddress(VideoDeleteReq req);
    void newAddress(AddressItem ai);
}
