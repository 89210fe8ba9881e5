/*
 * Serves the mall screen by running one loader per request: goods types, goods search, and the
 * user center. Each request wraps its loader and input in a LoadDataRunnable and hands it to the
 * base presenter's loadData. On success, the result is passed unchanged to the matching IMallView
 * method. Error callbacks only defer to the base handling, so no IMallView result method is called
 * on failure.
 */
package com.torvolin.app.activity.mall;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.GoodsSearch;
import com.torvolin.app.entity.result.GoodsRlt;
import com.torvolin.app.entity.result.GoodsType;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.interactor.MallManageInteractor;
import com.torvolin.app.interactor.MineInteractor;

import java.util.ArrayList;

public class MallPresenter extends AppBasePresenter<IMallView> implements IMallPresenter {
    private final static String TAG = "MallPresenter";

    @Override
    public void getGoodsType() {
        MallManageInteractor.GetGoodsTypeLoader loader = new MallManageInteractor.GetGoodsTypeLoader();
        loadData(new LoadDataRunnable<String, ArrayList<GoodsType>>(this, loader, "") {
            @Override
            public void onSuccess(ArrayList<GoodsType> rlt) {
                super.onSuccess(rlt);
                getView().getGoodsType(rlt);
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
            }
        });
    }

    @Override
    public void searchAllGoods(GoodsSearch request) {
        MallManageInteractor.SearchAllGoodsLoader loader = new MallManageInteractor.SearchAllGoodsLoader();
        loadData(new LoadDataRunnable<GoodsSearch, GoodsRlt>(this, loader, request) {
            @Override
            public void onSuccess(GoodsRlt rlt) {
                super.onSuccess(rlt);
                // The view replaces its grid with rlt, so when searches finish out of order, the
                // grid shows whichever one finished last.
                getView().searchAllGoods(rlt);
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
            }
        });
    }

    @Override
    public void loadUserInfo(String uid) {
        MineInteractor.MyCenterLoader loader = new MineInteractor.MyCenterLoader();
        loadData(new LoadDataRunnable<String, MyCenterRlt>(this, loader, uid) {
            @Override
            public void onPreCall() {
                // Only this request calls setStartTask(false) before the base pre-call step; the
                // type and goods requests keep the base behaviour.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(MyCenterRlt myCenterRlt) {
                super.onSuccess(myCenterRlt);
                getView().loadUserInfo(myCenterRlt);
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
            }
        });
    }
}
