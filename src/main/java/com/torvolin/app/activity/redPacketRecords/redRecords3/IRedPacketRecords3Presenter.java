/*
 * Presenter contract for loading coin change entries that match a SearchOrderVo filter.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords3;

import com.torvolin.app.entity.request.SearchOrderVo;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IRedPacketRecords3Presenter extends IPresenter<IRedPacketRecords3View> {
    public void loadInfo(SearchOrderVo orderVo);
}
