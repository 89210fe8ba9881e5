/*
 * Runs the account log request through the base presenter's loadData, pairing a new account log
 * loader with the given PayReq, and forwards the outcome to the view. Success passes the reply to
 * accountLog after the base handler runs; errors end in accountLogFailed.
 */
package com.torvolin.app.activity.dbRecord.zhangdan;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.PayReq;
import com.torvolin.app.entity.result.AccountLogRlt;
import com.torvolin.app.interactor.BankManageInteractor;

public class ZhangdanPresenter extends AppBasePresenter<IZhangdanView> implements IZhangdanPresenter {


    @Override
    public void accountLog(PayReq payReq) {

        BankManageInteractor.AccountLogLoader loader = new BankManageInteractor.AccountLogLoader();
        // The runnable carries this presenter, the loader and the request; each call creates a
        // fresh loader and runnable.
        LoadDataRunnable<PayReq, AccountLogRlt> loadDataRunnable = new LoadDataRunnable<PayReq, AccountLogRlt>(this, loader, payReq) {
            @Override
            public void onSuccess(AccountLogRlt rlt) {
                super.onSuccess(rlt);
                getView().accountLog(rlt);
            }

            @Override
            public void onError(Throwable e) {
                // After the base handler the view stops its indicators and keeps its page.
                super.onError(e);
                getView().accountLogFailed();
            }
        };

        loadData(loadDataRunnable);

    }


}
