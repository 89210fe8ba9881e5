/*
 * Turns a support-list request into a LoadDataRunnable built on
 * SearchInteractor.MyRewardListLoader and runs it through the base loadData. On success the
 * runnable hands the page, which may be null, to the view's myRewardList. On error it calls
 * myRewardListFailed after the base handling.
 */
package com.torvolin.app.activity.followlist.support;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.MessageModel;
import com.torvolin.app.interactor.SearchInteractor;

import java.util.List;

public class SupportPresenter extends AppBasePresenter<ISupportView> implements ISupportPresenter {


    @Override
    public void myRewardList(CommonReq req) {
        SearchInteractor.MyRewardListLoader loader = new SearchInteractor.MyRewardListLoader();
        LoadDataRunnable<CommonReq, List<MessageModel>> runnable = new LoadDataRunnable<CommonReq, List<MessageModel>>(this, loader, req) {
            @Override
            public void onPreCall() {
                // Sets the started-task flag before the base pre-call step runs.
                setStartTask(true);
                super.onPreCall();
            }

            @Override
            public void onSuccess(List<MessageModel> result) {
                // Base success handling runs first, then the page goes to the view.
                super.onSuccess(result);
                getView().myRewardList(result);
            }

            @Override
            public void onError(Throwable e) {
                // After the base handling the view stops its indicators and keeps its page.
                super.onError(e);
                getView().myRewardListFailed();
            }
        };
        loadData(runnable);
    }
}
