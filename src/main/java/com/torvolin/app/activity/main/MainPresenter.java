/*
 * Presenter that starts four background loads through loadData, each pairing an interactor loader
 * and its argument in a runnable whose callbacks pass results to the attached view. User info and
 * red-envelope config reach the view on success. The red-envelope fetch runs only the base
 * callbacks. The update check reports version data on success or null on error. The three loads
 * other than user info clear the start-task flag before the base pre-call hook.
 */
package com.torvolin.app.activity.main;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.base.RefreshDataRunnable;
import com.torvolin.app.entity.VersionDataForJson;
import com.torvolin.app.entity.request.RedEnvelopeReq;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.entity.result.RedEnvelopeConfig;
import com.torvolin.app.interactor.MineInteractor;
import com.torvolin.app.interactor.StartInteractor;

public class MainPresenter extends AppBasePresenter<IMainView> implements IMainPresenter {

    private static final String TAG = MainPresenter.class.getSimpleName();

    @Override
    public void loadUserInfo(String userId) {
        MineInteractor.MyCenterLoader loader = new MineInteractor.MyCenterLoader();
        loadData(new LoadDataRunnable<String, MyCenterRlt>(this, loader, userId){
            @Override
            public void onSuccess(MyCenterRlt response) {
                super.onSuccess(response);
                // The view gets the response only after the base success handling has run.
                getView().loadUserInfo(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void getRedEnvelopeConfig(RedEnvelopeReq param) {
        MineInteractor.GetRedEnvelopeConfigLoader loader = new MineInteractor.GetRedEnvelopeConfigLoader();
        loadData(new LoadDataRunnable<RedEnvelopeReq, RedEnvelopeConfig>(this, loader, param){
            @Override
            public void onPreCall() {
                // Cleared before super.onPreCall so the base hook already sees the flag off for
                // this load; loadUserInfo leaves it as the base class sets it.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(RedEnvelopeConfig response) {
                super.onSuccess(response);
                getView().getRedEnvelopeConfig(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void getRedEnvelope(RedEnvelopeReq param) {
        MineInteractor.GetRedEnvelopeLoader loader = new MineInteractor.GetRedEnvelopeLoader();
        // Shares the RedEnvelopeConfig result type with the config load, but onSuccess forwards
        // nothing, so the view learns of this call only through whatever the base runnable does.
        loadData(new LoadDataRunnable<RedEnvelopeReq, RedEnvelopeConfig>(this, loader, param){
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(RedEnvelopeConfig response) {
                super.onSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void checkUpdate() {
        StartInteractor.CheckUpdateProductionLoader loader = new StartInteractor.
                CheckUpdateProductionLoader();
        // Uses RefreshDataRunnable rather than LoadDataRunnable, with an empty string as the
        // loader argument.
        loadData(new RefreshDataRunnable<String, VersionDataForJson>(this, loader, "") {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(VersionDataForJson response) {
                super.onSuccess(response);
                getView().doUpdate(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failure goes through the same doUpdate method as success, with null in place of
                // version data.
                getView().doUpdate(null);
            }
        });
    }
}
