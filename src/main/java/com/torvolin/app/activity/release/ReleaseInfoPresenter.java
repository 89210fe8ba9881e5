/*
 * Fetches upload tokens and sends the publish request through AppBasePresenter.loadData, each call
 * wrapping an interactor loader and its argument in a LoadDataRunnable. Each success value goes to
 * the view method of the same name; errors reach only the base onError. Both token methods use the
 * same UploadTokenLoader and differ only in the argument and in which view method gets the result.
 */
package com.torvolin.app.activity.release;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.PublishDynamicReq;
import com.torvolin.app.interactor.MainInteractor;
import com.torvolin.app.interactor.MineInteractor;

public class ReleaseInfoPresenter extends AppBasePresenter<IReleaseInfoView> implements IReleaseInfoPresenter {

    private static final String TAG = "ReleaseInfoPresenter";

    @Override
    public void publishDynamic(PublishDynamicReq req) {
        // The reply string goes to the view unchanged.
        MainInteractor.PublishDynamicLoader loader = new MainInteractor.PublishDynamicLoader();
        loadData(new LoadDataRunnable<PublishDynamicReq, String>(this, loader, req) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                getView().publishDynamic(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void uploadTokenImg(String memberId) {
        MineInteractor.UploadTokenLoader loader = new MineInteractor.UploadTokenLoader();
        loadData(new LoadDataRunnable<String,String>(this, loader, memberId) {
            @Override
            public void onPreCall() {
                // setStartTask(false) runs before the base onPreCall in both token requests, but
                // publishDynamic does not call it.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                getView().uploadTokenImg(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void uploadTokenVideo(String memberId) {
        MineInteractor.UploadTokenLoader loader = new MineInteractor.UploadTokenLoader();
        loadData(new LoadDataRunnable<String,String>(this, loader, memberId) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                getView().uploadTokenVideo(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
