/*
 * Runs the detail screen's two network calls through LoadDataRunnable. Each method wraps a
 * MallManageInteractor loader and its request in a runnable handed to loadData, and on success
 * passes the result to the view method of the same name. Errors go only to the base handling, so
 * the view gets no callback when a call fails.
 */
package com.torvolin.app.activity.mall.detail;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.GoodsOrder;
import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torvolin.app.entity.result.AddressItem;
import com.torvolin.app.interactor.MallManageInteractor;

import java.util.ArrayList;

public class MallDetailPresenter extends AppBasePresenter<IMallDetailView> implements IMallDetailPresenter {

    private static final String TAG = "MallDetailPresenter";

    @Override
    public void createOrder(GoodsOrder req) {
        MallManageInteractor.CreateOrderLoader loader = new MallManageInteractor.CreateOrderLoader();
        loadData(new LoadDataRunnable<GoodsOrder, String>(this, loader, req) {
            @Override
            public void onSuccess(String msg) {
                // Base success handling runs before the view is told, so the view sees the result
                // only after the base has processed it.
                super.onSuccess(msg);
                getView().createOrder(msg);
            }

            @Override
            public void onError(Throwable err) {
                super.onError(err);
            }
        });
    }

    @Override
    public void getAddress(VideoDeleteReq req) {
        MallManageInteractor.GetAddressLoader loader = new MallManageInteractor.GetAddressLoader();
        loadData(new LoadDataRunnable<VideoDeleteReq, ArrayList<AddressItem>>(this, loader, req) {
            @Override
            public void onPreCall() {
                // Only the address fetch clears this flag, and it does so before the base pre-call
                // handling runs; createOrder keeps the default.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(ArrayList<AddressItem> msg) {
                super.onSuccess(msg);
                // The list may be null or empty here; the activity's getAddress handles both by
                // leaving its cache empty.
                getView().getAddress(msg);
            }

            @Override
            public void onError(Throwable err) {
                super.onError(err);
            }
        });
    }

}
