/*
 * Fetches one page of red packet records for the view. A GetlistsyLoader is wrapped in a
 * LoadDataRunnable together with the PayReq and run by the base class's loadData. On success the
 * base handling runs first and the list is then passed to the view's getlistsy. On error only the
 * base handling runs and the view is not called.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords2;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.PayReq;
import com.torvolin.app.entity.result.RedPacketRecordsModel;
import com.torvolin.app.interactor.BankManageInteractor;

import java.util.ArrayList;

public class RedPacketRecords2Presenter extends AppBasePresenter<IRedPacketRecords2View> implements IRedPacketRecords2Presenter {

    @Override
    public void getlistsy(PayReq payReq) {
        BankManageInteractor.GetlistsyLoader getlistsyLoader= new BankManageInteractor.GetlistsyLoader();
        loadData(new LoadDataRunnable<PayReq, ArrayList<RedPacketRecordsModel>>(this, getlistsyLoader, payReq) {
            @Override
            public void onSuccess(ArrayList<RedPacketRecordsModel> result) {
                super.onSuccess(result);
                // Forwards the result as it arrived, null or empty included; the fragment handles
                // those cases.
                getView().getlistsy(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
