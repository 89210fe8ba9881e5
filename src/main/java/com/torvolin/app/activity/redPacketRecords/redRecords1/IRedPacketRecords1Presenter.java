/*
 * Presenter contract for the first list; accountLog starts a paged account-log request.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords1;

import com.torvolin.app.entity.request.PayReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IRedPacketRecords1Presenter extends IPresenter<IRedPacketRecords1View> {
    void accountLog(PayReq bankBillReq);
}
