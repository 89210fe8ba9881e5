/*
 * View contract that receives the loaded red packet record entries for display.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords2;

import com.torvolin.app.entity.result.RedPacketRecordsModel;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.ArrayList;

public interface IRedPacketRecords2View extends IView {
    public void getlistsy(ArrayList<RedPacketRecordsModel> arrayList);
}
