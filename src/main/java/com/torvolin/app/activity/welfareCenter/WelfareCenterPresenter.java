/*
 * Loads the welfare data in the background through MineInteractor's loader and hands a successful
 * result to the view's getWelfareData; errors only reach the base handling.
 */
package com.torvolin.app.activity.welfareCenter;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.WelfareRlt;
import com.torvolin.app.interactor.MineInteractor;

public class WelfareCenterPresenter extends AppBasePresenter<IWelfareCenterView> implements IWelfareCenterPresenter {

    @Override
    public void getWelfareData(CommonReq req) {
        MineInteractor.GetWelfareDataLoader loader = new MineInteractor.GetWelfareDataLoader();
        loadData(new LoadDataRunnable<CommonReq, WelfareRlt>(this, loader, req) {

            @Override
            public void onSuccess(WelfareRlt rlt) {
                super.onSuccess(rlt);
                // The result goes to the view unchanged, even when it is null.
                getView().getWelfareData(rlt);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
