package com.torvolin.app.activity.dbRecord.chongzhi;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.RecordModel;
import com.torvolin.app.interactor.BankManageInteractor;

import java.util.ArrayList;

/**
 * 功能描述： 充值记录
 */

public class ChongzhiPresenter extends AppBasePresenter<IChongzhiView> implements IChongzhiPresenter {

    /**
     * Fetches one page of top-up records; on success the view gets the raw models and rewrites
     * them for display, on failure payLogFailed.
     */
    @Override
    public void payLog(CommonReq commonReq) {
        BankManageInteractor.PayLogLoader payLogLoader = new BankManageInteractor.PayLogLoader();
        loadData(new LoadDataRunnable<CommonReq, ArrayList<RecordModel>>(this, payLogLoader, commonReq) {
            @Override
            public void onSuccess(ArrayList<RecordModel> models) {
                super.onSuccess(models);
                getView().payLog(models);
            }

            @Override
            public void onError(Throwable throwable) {
                // After the base handling the view stops its indicators and keeps its page.
                super.onError(throwable);
                getView().payLogFailed();
            }
        });
    }
}
