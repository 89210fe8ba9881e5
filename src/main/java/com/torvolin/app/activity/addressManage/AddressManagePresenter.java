/*
 * Links the address screen to MallManageInteractor's loaders. Each of the three methods wraps its
 * loader and request in a LoadDataRunnable, runs it through the base presenter's loadData, and on
 * success forwards the result to the view method with the same name. onError only defers to the
 * base class, so errors never reach the view's callbacks. The view refreshes itself from these
 * callbacks, so a failed delete or add leaves the list as it was.
 */
package com.torvolin.app.activity.addressManage;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torvolin.app.entity.result.AddressItem;
import com.torvolin.app.interactor.MallManageInteractor;

import java.util.ArrayList;

public class AddressManagePresenter extends AppBasePresenter<IAddressManageView> implements IAddressManagePresenter{
    private static final String TAG = "AddressManagePresenter";

    @Override
    public void delAddress(VideoDeleteReq req) {
        MallManageInteractor.DelAddressLoader loader = new MallManageInteractor.DelAddressLoader();
        // The response is a plain message string, which the view ignores before reloading.
        loadData(new LoadDataRunnable<VideoDeleteReq, String>(this, loader, req){
            @Override
            public void onSuccess(String msg) {
                // The base handling runs first, then the view is told.
                super.onSuccess(msg);
                getView().delAddress(msg);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void getAddress(VideoDeleteReq req) {
        MallManageInteractor.GetAddressLoader loader = new MallManageInteractor.GetAddressLoader();
        // The result is the full address list, passed to the view unchanged, including null.
        loadData(new LoadDataRunnable<VideoDeleteReq, ArrayList<AddressItem>>(this, loader, req){
            @Override
            public void onSuccess(ArrayList<AddressItem> items) {
                super.onSuccess(items);
                getView().getAddress(items);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void newAddress(AddressItem ai) {
        MallManageInteractor.NewAddressLoader loader = new MallManageInteractor.NewAddressLoader();
        // Here the address entity itself is the request, rather than a VideoDeleteReq.
        loadData(new LoadDataRunnable<AddressItem, String>(this, loader, ai){
            @Override
            public void onSuccess(String msg) {
                super.onSuccess(msg);
                getView().newAddress(msg);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

}
