/*
 * Loads the wallet summary and the card package through two MineInteractor loaders. Each loader is
 * wrapped in a LoadDataRunnable that passes a successful result to the matching view method, while
 * errors get only the base runnable's handling.
 */
package com.torvolin.app.activity.videoHistory.wallet;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.result.KaBaoRlt;
import com.torvolin.app.entity.result.MyWalletRlt;
import com.torvolin.app.interactor.MineInteractor;

public class MyWalletPresenter extends AppBasePresenter<IMyWalletView> implements IMyWalletPresenter {

    private static final String TAG = "MyWalletPresenter";

    @Override
    public void myWallet(String uid) {
        MineInteractor.MyWalletLoader loader = new MineInteractor.MyWalletLoader();
        loadData(new LoadDataRunnable<String, MyWalletRlt>(this, loader, uid) {
            @Override
            public void onSuccess(MyWalletRlt result) {
                super.onSuccess(result);
                getView().myWallet(result);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }


    @Override
    public void myKabao(String number) {
        MineInteractor.KaBaoLoader loader = new MineInteractor.KaBaoLoader();
        loadData(new LoadDataRunnable<String, KaBaoRlt>(this, loader, number) {
            @Override
            public void onPreCall() {
                // Only the card request clears the start-task flag, and it does so before the base
                // pre-call step runs; the wallet request keeps the default.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(KaBaoRlt result) {
                super.onSuccess(result);
                getView().myKabao(result);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }
}
