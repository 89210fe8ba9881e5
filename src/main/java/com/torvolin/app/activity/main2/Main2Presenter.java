/*
 * Presents Main2Activity's data: each method builds an interactor loader, wraps it in a
 * LoadDataRunnable or RefreshDataRunnable with overridden callbacks, and passes it to the
 * inherited loadData. Success results are forwarded to the IMain2View methods, except in
 * getRedEnvelope, which only runs the base success handling. Three of the four requests call
 * setStartTask(false) in onPreCall before the base onPreCall.
 */
package com.torvolin.app.activity.main2;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.base.RefreshDataRunnable;
import com.torvolin.app.entity.VersionDataForJson;
import com.torvolin.app.entity.request.RedEnvelopeReq;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.entity.result.RedEnvelopeConfig;
import com.torvolin.app.interactor.MineInteractor;
import com.torvolin.app.interactor.StartInteractor;

public class Main2Presenter extends AppBasePresenter<IMain2View> implements IMain2Presenter {

    private static final String TAG = "MainPresenter";
    /**
     * 获取用户信息
     */
    @Override
    public void loadUserInfo(String userId) {
        MineInteractor.MyCenterLoader loader = new MineInteractor.MyCenterLoader();

        // The user id is the loader's request argument. On error only the base handling runs and
        // the view is not told.
        LoadDataRunnable<String, MyCenterRlt> run = new LoadDataRunnable<String, MyCenterRlt>(this, loader, userId) {
            @Override
            public void onSuccess(MyCenterRlt myCenterRlt) {
                super.onSuccess(myCenterRlt);
                getView().loadUserInfo(myCenterRlt);
            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);

            }
        };
        loadData(run);
    }

    @Override
    public void getRedEnvelopeConfig(RedEnvelopeReq req) {
        MineInteractor.GetRedEnvelopeConfigLoader loader = new MineInteractor.GetRedEnvelopeConfigLoader();

        LoadDataRunnable<RedEnvelopeReq, RedEnvelopeConfig> run = new LoadDataRunnable<RedEnvelopeReq, RedEnvelopeConfig>(this, loader, req) {
            @Override
            public void onPreCall() {
                // Unlike loadUserInfo, this request calls setStartTask(false) before the base
                // pre-call step.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(RedEnvelopeConfig redEnvelopeConfig) {
                super.onSuccess(redEnvelopeConfig);
                getView().getRedEnvelopeConfig(redEnvelopeConfig);
            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);

            }
        };
        loadData(run);
    }

    @Override
    public void getRedEnvelope(RedEnvelopeReq req) {
        // The loaded config goes through the base onSuccess only and is not passed to the view.
        MineInteractor.GetRedEnvelopeLoader loader = new MineInteractor.GetRedEnvelopeLoader();

        LoadDataRunnable<RedEnvelopeReq, RedEnvelopeConfig> run = new LoadDataRunnable<RedEnvelopeReq, RedEnvelopeConfig>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(RedEnvelopeConfig config) {
                super.onSuccess(config);
            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);

            }
        };
        loadData(run);
    }

    @Override
    public void checkUpdate() {
        StartInteractor.CheckUpdateProductionLoader loader=new StartInteractor.CheckUpdateProductionLoader();
        // Both outcomes reach the view: success passes the version data, and failure passes null,
        // which doUpdate treats as no update.
        RefreshDataRunnable<String, VersionDataForJson> run = new RefreshDataRunnable<String,VersionDataForJson>(this,loader,"") {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }
            @Override
            public void onSuccess(VersionDataForJson versionDataForJson) {
                super.onSuccess(versionDataForJson);
                getView().doUpdate(versionDataForJson);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Reports failure as null so the view's update check still ends without a prompt.
                getView().doUpdate(null);
            }
        };
        loadData(run);
    }
}
