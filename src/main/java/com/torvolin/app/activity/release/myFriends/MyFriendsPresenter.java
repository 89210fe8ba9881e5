/*
 * Runs the friend query for the view. Each call builds a fresh MainInteractor.QueryUserLoader and
 * hands it with the request to loadData, and on success the result goes to the view's
 * queryUser(MyFriendsRlt).
 */
package com.torvolin.app.activity.release.myFriends;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.MyFriendsRlt;
import com.torvolin.app.interactor.MainInteractor;

public class MyFriendsPresenter extends AppBasePresenter<IMyFriendsView> implements IMyFriendsPresenter {

    private static final String TAG = "MyFriendsPresenter";

    @Override
    public void queryUser(CommonReq req) {
        MainInteractor.QueryUserLoader loader = new MainInteractor.QueryUserLoader();
        loadData(new LoadDataRunnable<CommonReq, MyFriendsRlt>(this, loader, req) {
            @Override
            public void onSuccess(MyFriendsRlt rlt) {
                // The base handling runs before the view is updated.
                super.onSuccess(rlt);
                getView().queryUser(rlt);
            }

            @Override
            public void onError(Throwable error) {
                // Errors reach only the base handler; the view receives no callback.
                super.onError(error);
            }
        });
    }

}
