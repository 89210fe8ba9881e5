/*
 * Presenter contract the top-up list fragment calls to request one page of records.
 */
package com.torvolin.app.activity.dbRecord.chongzhi;

import com.torvolin.app.entity.request.CommonReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IChongzhiPresenter extends IPresenter<IChongzhiView> {
    void payLog(CommonReq commonReq);
}
