/*
 * Presenter that runs the coin-change search through MallManageInteractor.SearchCoinChangeLoader
 * via the base class's loadData, and passes a successful result straight to the view's loadInfo.
 * Errors go only to the base handler, so the view is not told and its list stays as it was.
 */
package com.torvolin.app.activity.mall.jbxh;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.SearchOrderVo;
import com.torvolin.app.entity.result.CoinChange;
import com.torvolin.app.interactor.MallManageInteractor;

import java.util.ArrayList;

public class JBXHPresenter extends AppBasePresenter<IJBXHView> implements IJBXHPresenter {
    private static final String TAG = "JBXHPresenter";


    @Override
    public void loadInfo(SearchOrderVo searchCoinChange) {
        MallManageInteractor.SearchCoinChangeLoader loader = new MallManageInteractor.SearchCoinChangeLoader();
        loadData(new LoadDataRunnable<SearchOrderVo, ArrayList<CoinChange>>(this,loader,searchCoinChange) {
            @Override
            public void onSuccess(ArrayList<CoinChange> result) {
                // The base success handling runs first; then the result, possibly null, is
                // forwarded unchanged.
                super.onSuccess(result);
                getView().loadInfo(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
