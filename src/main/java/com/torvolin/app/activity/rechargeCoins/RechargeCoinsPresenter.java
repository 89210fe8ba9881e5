/*
 * Runs each screen request through AppBasePresenter.loadData with a LoadDataRunnable that pairs an
 * interactor loader with its input. A successful result goes to the matching IRechargeCoinsView
 * method. The balance request uses MineInteractor's BeansDataLoader; both payment requests use
 * BankManageInteractor loaders and differ in result type, a String for pay and a PayWeixinRlt for
 * payWeixin. Errors reach only the base onError, so the view gets no callback on failure.
 */
package com.torvolin.app.activity.rechargeCoins;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.PayReq;
import com.torvolin.app.entity.result.BeansData;
import com.torvolin.app.entity.result.PayWeixinRlt;
import com.torvolin.app.interactor.BankManageInteractor;
import com.torvolin.app.interactor.MineInteractor;

public class RechargeCoinsPresenter extends AppBasePresenter<IRechargeCoinsView>
        implements IRechargeCoinsPresenter {

    private static final String TAG = "RechargeCoinsPresenter";

    @Override
    public void beansData(String uid) {
        MineInteractor.BeansDataLoader loader = new MineInteractor.BeansDataLoader();
        loadData(new LoadDataRunnable<String, BeansData>(this, loader, uid) {
            @Override
            public void onSuccess(BeansData result) {
                // The base handler runs first, then the result goes to the view unchanged.
                super.onSuccess(result);
                getView().beansData(result);
            }

            @Override
            public void onError(Throwable error) {
                // Only the base handling runs; the view is not told.
                super.onError(error);
            }
        });
    }

    @Override
    public void pay(PayReq req) {
        BankManageInteractor.PayLoader loader = new BankManageInteractor.PayLoader();
        loadData(new LoadDataRunnable<PayReq, String>(this, loader, req) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The loader's raw string is handed over as the payment info for AlipayUtils.
                getView().pay(result);
            }
            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void payWeixin(PayReq req) {
        BankManageInteractor.PayWeixinLoader loader = new BankManageInteractor.PayWeixinLoader();
        loadData(new LoadDataRunnable<PayReq, PayWeixinRlt>(this, loader, req) {
            @Override
            public void onSuccess(PayWeixinRlt result) {
                super.onSuccess(result);
                // The order fields pass through untouched; the activity copies them into the SDK
                // request.
                getView().payWeixin(result);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }
}
