/*
 * View contract that receives the account-log reply fetched by the presenter's accountLog.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords1;

import com.torvolin.app.entity.result.AccountLogRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

public interface IRedPacketRecords1View extends IView {
    void accountLog(AccountLogRlt accountLogRlt);
}
