/*
 * Presenter contract for the welfare center screen, bound to IWelfareCenterView; it loads welfare
 * data from a CommonReq.
 */
package com.torvolin.app.activity.welfareCenter;

import com.torvolin.app.entity.request.CommonReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IWelfareCenterPresenter extends IPresenter<IWelfareCenterView> {

    void getWelfareData(CommonReq req);
}
