/*
 * Fetches coin change entries for the view. A SearchCoinChangeLoader is wrapped in a
 * LoadDataRunnable together with the SearchOrderVo filter and run by the base class's loadData. On
 * success the base handling runs first and the list is then passed to the view's loadInfo. On
 * error only the base handling runs and the view is not called.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords3;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.SearchOrderVo;
import com.torvolin.app.entity.result.CoinChange;
import com.torvolin.app.interactor.MallManageInteractor;

import java.util.ArrayList;

public class RedPacketRecords3Presenter extends AppBasePresenter<IRedPacketRecords3View> implements IRedPacketRecords3Presenter {
    @Override
    public void loadInfo(SearchOrderVo orderVo) {
        MallManageInteractor.SearchCoinChangeLoader searchCoinChangeLoader = new MallManageInteractor.SearchCoinChangeLoader();
        loadData(new LoadDataRunnable<SearchOrderVo, ArrayList<CoinChange>>(this, searchCoinChangeLoader , orderVo) {
            @Override
            public void onSuccess(ArrayList<CoinChange> result) {
                super.onSuccess(result);
                // Forwards the result as it arrived, null or empty included; the fragment clears
                // its rows in both cases.
                getView().loadInfo(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
