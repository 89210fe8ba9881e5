/*
 * Wraps each request in a LoadDataRunnable over an interactor loader and runs it through the base
 * loadData. A like-list page goes to the view's myLikeList on success, or to myLikeListFailed on
 * error. A follow request uses MineInteractor.FollowLoader and, on success, hands the reply and
 * the original request to the view's follow.
 */
package com.torvolin.app.activity.followlist.zan;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.MessageModel;
import com.torvolin.app.interactor.MineInteractor;
import com.torvolin.app.interactor.SearchInteractor;

import java.util.List;

public class ZanPresenter extends AppBasePresenter<IZanView> implements IZanPresenter {

    @Override
    public void myLikeList(CommonReq req) {
        SearchInteractor.MyLikeListListLoader loader = new SearchInteractor.MyLikeListListLoader();
        LoadDataRunnable<CommonReq, List<MessageModel>> runnable = new LoadDataRunnable<CommonReq, List<MessageModel>>(this, loader, req) {
            @Override
            public void onPreCall() {
                // Sets the started-task flag before the base pre-call step; the follow runnable
                // below does not set it.
                setStartTask(true);
                super.onPreCall();
            }

            @Override
            public void onSuccess(List<MessageModel> result) {
                super.onSuccess(result);
                getView().myLikeList(result);
            }

            @Override
            public void onError(Throwable e) {
                // After the base handling the view stops its indicators and keeps its page.
                super.onError(e);
                getView().myLikeListFailed();
            }
        };
        loadData(runnable);
    }

    @Override
    public void follow(CommonReq req) {
        MineInteractor.FollowLoader loader = new MineInteractor.FollowLoader();
        LoadDataRunnable<CommonReq, String> runnable = new LoadDataRunnable<CommonReq, String>(this, loader, req) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // req is passed back so the view can find the row by buid and apply the type.
                getView().follow(result, req);
            }

            @Override
            public void onError(Throwable e) {
                // Only the base error handling runs; the view is not told that the follow failed.
                super.onError(e);
            }
        };
        loadData(runnable);
    }
}
