/*
 * View contract for the welfare center screen, which receives welfare data as a WelfareRlt.
 */
package com.torvolin.app.activity.welfareCenter;

import com.torvolin.app.entity.result.WelfareRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

public interface IWelfareCenterView extends IView {

    void getWelfareData(WelfareRlt rlt);
}
