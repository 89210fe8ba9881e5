/*
 * View contract that receives the loaded coin change entries for display.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords3;

import com.torvolin.app.entity.result.CoinChange;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.ArrayList;

public interface IRedPacketRecords3View extends IView {
    public void loadInfo(ArrayList<CoinChange> list);
}
