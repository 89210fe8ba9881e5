/*
 * Carries out the screen's three requests. Each one wraps a loader and the request in a
 * LoadDataRunnable and hands it to loadData. On success, the result goes to the attached view's
 * matching callback after the base success step. Errors reach only the base onError, so the view
 * gets no callback for them.
 */
package com.torvolin.app.activity.personalInfo;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.interactor.MainInteractor;
import com.torvolin.app.interactor.MineInteractor;
import com.torvolin.app.interactor.SearchInteractor;

public class PersonalPresenter extends AppBasePresenter<IPersonalView> implements IPersonalPresenter {
    @Override
    public void loadUserInfo(SearchReq searchReq) {
        SearchInteractor.UserInfoLoader loader = new SearchInteractor.UserInfoLoader();
        loadData(new LoadDataRunnable<SearchReq, MyCenterRlt>(this, loader, searchReq) {
            @Override
            public void onPreCall() {
                // Clears the start-task flag before the base pre-call step runs. Only the profile
                // load does this; the follow and block calls keep the base default.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(MyCenterRlt result) {
                super.onSuccess(result);
                // getView() is read when the result arrives, not when the request starts.
                getView().loadUserInfo(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void follow(CommonReq commonReq) {
        MineInteractor.FollowLoader loader = new MineInteractor.FollowLoader();
        loadData(new LoadDataRunnable<CommonReq, String>(this, loader, commonReq) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Passes the original request back because the view derives the new follow state
                // from its type, not from the server's string.
                getView().follow(result, commonReq);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    @Override
    public void addBlackid(CommonReq commonReq) {
        MainInteractor.AddBlackidLoader loader = new MainInteractor.AddBlackidLoader();
        loadData(new LoadDataRunnable<CommonReq, String>(this, loader, commonReq) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                getView().addBlackid(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
