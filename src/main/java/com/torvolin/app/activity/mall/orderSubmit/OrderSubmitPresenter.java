/*
 * Presenter that runs two requests through MallManageInteractor loaders via the base loadData: one
 * creates an order and the other fetches addresses. Each successful result is forwarded unchanged
 * to the matching view callback. Errors go only to the base handler, so the view hears nothing on
 * failure.
 */
package com.torvolin.app.activity.mall.orderSubmit;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.GoodsOrder;
import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torvolin.app.entity.result.AddressItem;
import com.torvolin.app.interactor.MallManageInteractor;

import java.util.ArrayList;

public class OrderSubmitPresenter extends AppBasePresenter<IOrderSubmitView> implements IOrderSubmitPresenter {
    private static final String TAG = "OrderSubmitPresenter";


    @Override
    public void createOrder(GoodsOrder goodsOrder) {
        MallManageInteractor.CreateOrderLoader loader = new MallManageInteractor.CreateOrderLoader();
        // The String result is the order number, passed on to the view's createOrder.
        loadData(new LoadDataRunnable<GoodsOrder, String>(this,loader,goodsOrder) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                getView().createOrder(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void getAddress(VideoDeleteReq deleteReq) {
        MallManageInteractor.GetAddressLoader loader = new MallManageInteractor.GetAddressLoader();
        loadData(new LoadDataRunnable<VideoDeleteReq, ArrayList<AddressItem>>(this,loader,deleteReq) {
            @Override
            public void onPreCall() {
                // setStartTask(false) runs before the base pre-call step, so that step sees the
                // changed value for this address request; createOrder leaves the flag alone.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(ArrayList<AddressItem> result) {
                super.onSuccess(result);
                // Forwarded even when null or empty; the view's getAddress handles both cases.
                getView().getAddress(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
