/*
 * Runs the fans fragment's requests in the background and hands the results back to its view. Each
 * method wraps a loader and the request in a LoadDataRunnable for loadData, and the runnable's
 * callbacks run the base handling before calling the view.
 */
package com.torvolin.app.activity.followlist.fensi;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.MessageModel;
import com.torvolin.app.interactor.MineInteractor;
import com.torvolin.app.interactor.SearchInteractor;

import java.util.List;

public class FensiPresenter extends AppBasePresenter<IFensiView> implements IFensiPresenter {
    @Override
    public void myFansList(CommonReq req) {
        SearchInteractor.MyFansListLoader loader = new SearchInteractor.MyFansListLoader();
        loadData(new LoadDataRunnable<CommonReq, List<MessageModel>>(this, loader, req) {
            @Override
            public void onPreCall() {
                // Only the list load calls setStartTask(true), and it does so before the base
                // onPreCall.
                setStartTask(true);
                super.onPreCall();
            }

            @Override
            public void onSuccess(List<MessageModel> data) {
                super.onSuccess(data);
                getView().myFansList(data);
            }

            @Override
            public void onError(Throwable throwable) {
                // After the base handling the view stops its indicators and keeps its page.
                super.onError(throwable);
                getView().myFansListFailed();
            }
        });
    }

    @Override
    public void follow(CommonReq req) {
        MineInteractor.FollowLoader loader = new MineInteractor.FollowLoader();
        loadData(new LoadDataRunnable<CommonReq, String>(this, loader, req) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // req is passed back so the view knows which fan and which type were sent; the
                // reply itself is not inspected.
                getView().follow(s, req);
            }

            @Override
            public void onError(Throwable throwable) {
                // Only the base handling runs: the view is not told, so the row keeps its old
                // state.
                super.onError(throwable);
            }
        });
    }
}
