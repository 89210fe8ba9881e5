/*
 * Presenter contract for loading one page of red packet record entries from a PayReq.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords2;

import com.torvolin.app.entity.request.PayReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IRedPacketRecords2Presenter extends IPresenter<IRedPacketRecords2View> {
    public void getlistsy(PayReq req);
}
