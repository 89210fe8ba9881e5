/*
 * Runs the feed, recommendation and follow requests for FocusFragment. Each request's loader is
 * wrapped in a LoadDataRunnable and passed to loadData. On success, the matching IFocusView method
 * is called after the base handling. Only getDynamic reports failure to the view, by passing null.
 * For the other three requests, an error reaches only the base class.
 */
package com.torvolin.app.fragment.focus;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.FollowUsersReq;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torvolin.app.entity.result.VideoRlt;
import com.torvolin.app.interactor.MainInteractor;
import com.torvolin.app.interactor.MineInteractor;

import java.util.List;

public class FocusPresenter extends AppBasePresenter<IFocusView> implements IFocusPresenter {
    private static final String TAG = "FocusPresenter";

    @Override
    public void getDynamic(CommonReq request) {
        MainInteractor.GetDynamicLoader loader = new MainInteractor.GetDynamicLoader();
        loadData(new LoadDataRunnable<CommonReq, VideoRlt>(this, loader, request) {
            @Override
            public void onPreCall() {
                // setStartTask(false) is called before the base pre-call for the feed request
                // only; the other requests keep the base behaviour.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(VideoRlt videoRlt) {
                super.onSuccess(videoRlt);
                (getView()).setDynamic(videoRlt);
            }

            @Override
            public void onError(Throwable e) {
                // Passing null makes setDynamic stop the indicators and, on page 1, switch to the
                // recommend panel just as for an empty page.
                super.onError(e);
                (getView()).setDynamic(null);
            }
        });
    }

    @Override
    public void noFollowList(CommonReq request) {
        MainInteractor.NoFollowListLoader loader = new MainInteractor.NoFollowListLoader();
        loadData(new LoadDataRunnable<CommonReq, List<NoFollowListRlt>>(this, loader, request) {
            @Override
            public void onSuccess(List<NoFollowListRlt> noFollowListRlt) {
                super.onSuccess(noFollowListRlt);
                (getView()).setNoFollowList(noFollowListRlt);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void followUsers(FollowUsersReq request) {
        MainInteractor.FollowUsersLoader loader = new MainInteractor.FollowUsersLoader();
        loadData(new LoadDataRunnable<FollowUsersReq, String>(this, loader, request) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                (getView()).followUsers(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void follow(CommonReq request) {
        MineInteractor.FollowLoader loader = new MineInteractor.FollowLoader();
        loadData(new LoadDataRunnable<CommonReq, String>(this, loader, request) {
            @Override
            public void onSuccess(String s) {
                // The original request is passed back so the view knows which buid and type to
                // apply in updateItem.
                super.onSuccess(s);
                (getView()).follow(s, request);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
