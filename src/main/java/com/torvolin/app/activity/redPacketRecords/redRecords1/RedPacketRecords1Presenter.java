/*
 * Fetches one page of account-log entries and hands the result to the view.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords1;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.PayReq;
import com.torvolin.app.entity.result.AccountLogRlt;
import com.torvolin.app.interactor.BankManageInteractor;

public class RedPacketRecords1Presenter extends AppBasePresenter<IRedPacketRecords1View> implements IRedPacketRecords1Presenter {

    /**
     * 账号明细列表
     */
    @Override
    public void accountLog(PayReq req) {
        BankManageInteractor.AccountLogLoader interactor = new BankManageInteractor.AccountLogLoader();

        // LoadDataRunnable runs the loader with req through this presenter; on success the base
        // handling runs first, then the reply goes to the view's accountLog.
        loadData(new LoadDataRunnable<PayReq, AccountLogRlt>(this,interactor ,req) {
            @Override
            public void onSuccess(AccountLogRlt accountLogRlt) {
                super.onSuccess(accountLogRlt);
                getView().accountLog(accountLogRlt);
            }

            @Override
            public void onError(Throwable error) {
                // On failure only the base handling runs; the view's accountLog is not called.
                super.onError(error);
            }
        });
    }
}
