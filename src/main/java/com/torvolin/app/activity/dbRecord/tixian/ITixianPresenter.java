/*
 * Presenter contract the withdrawal list fragment calls to request one page of records.
 */
package com.torvolin.app.activity.dbRecord.tixian;

import com.torvolin.app.entity.request.CommonReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface ITixianPresenter extends IPresenter<ITixianView> {
    void withdrawLog(CommonReq commonReq);
}
