/*
 * Runs the three edit-profile requests: load a user's profile, fetch an upload token, and submit
 * profile edits. Each method creates the matching MineInteractor loader, wraps it with its input
 * in a LoadDataRunnable, and hands that to loadData. A success result is passed unchanged to the
 * view method of the same name. Errors only reach the base handling; the view gets no callback of
 * its own.
 */
package com.torvolin.app.activity.edituserinfo;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.UserInfoEditReq;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.interactor.MineInteractor;

public class EditUserInfoPresenter extends AppBasePresenter<IEditUserInfoView> implements IEditUserInfoPresenter {

    private static final String TAG = "EditUserInfoPresenter";


    @Override
    public void loadUserInfo(String uid) {

        MineInteractor.MyCenterLoader dataLoader = new MineInteractor.MyCenterLoader();
        // The anonymous runnable is the per-request callback; the loader performs the fetch with
        // uid as input and MyCenterRlt as output.
        this.loadData(new LoadDataRunnable<String, MyCenterRlt>(this, dataLoader, uid) {
            @Override
            public void onSuccess(MyCenterRlt result) {
                super.onSuccess(result);
                // super.onSuccess runs first so the base bookkeeping happens before the view sees
                // the result.
                getView().loadUserInfo(result);
            }

            @Override
            public void onError(Throwable e) {
                // Only delegates, so a failed request produces no view callback from this class.
                super.onError(e);
            }

        });

    }

    @Override
    public void uploadToken(String uid) {

        MineInteractor.UploadTokenLoader dataLoader = new MineInteractor.UploadTokenLoader();
        this.loadData(new LoadDataRunnable<String, String>(this, dataLoader, uid) {
            @Override
            public void onPreCall() {
                // Only this request overrides onPreCall, calling setStartTask(false) before the
                // base pre-call step; the other two use the default.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                getView().uploadToken(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        });
    }

    @Override
    public void myEdit(UserInfoEditReq req) {

        MineInteractor.MyEditLoader dataLoader = new MineInteractor.MyEditLoader();

        // Input is the whole edit request, and the result is a String that goes straight to the
        // view.
        this.loadData(new LoadDataRunnable<UserInfoEditReq, String>(this, dataLoader, req) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                getView().myEdit(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
