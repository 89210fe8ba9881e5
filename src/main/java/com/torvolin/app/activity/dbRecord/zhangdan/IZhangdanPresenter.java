/*
 * Contract for a presenter that fetches one page of account log records for the view.
 */
package com.torvolin.app.activity.dbRecord.zhangdan;

import com.torvolin.app.entity.request.PayReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IZhangdanPresenter extends IPresenter<IZhangdanView> {
    public void accountLog(PayReq payReq);

}
