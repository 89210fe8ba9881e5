package com.torvolin.app.activity.dbRecord.tixian;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.RecordModel;
import com.torvolin.app.interactor.BankManageInteractor;

import java.util.ArrayList;

public class TixianPresenter extends AppBasePresenter<ITixianView> implements ITixianPresenter {
    @Override
    public void withdrawLog(CommonReq commonReq) {
        // Fetches one page of withdrawal records; on success the view gets the raw models and
        // rewrites them for display, on failure withdrawLogFailed.
        BankManageInteractor.WithdrawLogLoader payLogLoader = new BankManageInteractor.WithdrawLogLoader();
        loadData(new LoadDataRunnable<CommonReq, ArrayList<RecordModel>>(this, payLogLoader, commonReq) {
            @Override
            public void onSuccess(ArrayList<RecordModel> models) {
                super.onSuccess(models);
                getView().withdrawLog(models);
            }

            @Override
            public void onError(Throwable throwable) {
                // After the base handling the view stops its indicators and keeps its page.
                super.onError(throwable);
                getView().withdrawLogFailed();
            }
        });
    }
}
