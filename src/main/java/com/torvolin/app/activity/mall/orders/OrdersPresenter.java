/*
 * Fetches the goods orders matching a SearchOrderVo filter and gives them to the view. loadInfo
 * wraps a SearchOrderLoader and the filter in a LoadDataRunnable, which the inherited loadData
 * runs. On success it passes the ArrayList of GoodsOrder to the IOrdersView's own loadInfo.
 */
package com.torvolin.app.activity.mall.orders;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.GoodsOrder;
import com.torvolin.app.entity.request.SearchOrderVo;
import com.torvolin.app.interactor.MallManageInteractor;

import java.util.ArrayList;

public class OrdersPresenter extends AppBasePresenter<IOrdersView> implements IOrdersPresenter
{
    private static final String TAG = "OrdersPresenter";
    @Override
    public void loadInfo(SearchOrderVo vo)
    {
        MallManageInteractor.SearchOrderLoader loader = new MallManageInteractor.SearchOrderLoader();
        loadData(new LoadDataRunnable<SearchOrderVo,ArrayList<GoodsOrder>>(this,loader,vo){
            @Override
            public void onSuccess(ArrayList<GoodsOrder> searchProductVoResult) {
                // The base onSuccess runs before the view receives the list.
                super.onSuccess(searchProductVoResult);
                getView().loadInfo(searchProductVoResult);
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors get only the base handling; the view is not called.
                super.onError(throwable);
            }
        });
    }


}
