/*
 * Each call builds a new interactor loader and an anonymous LoadDataRunnable around its request,
 * then hands it to the inherited loadData. The view's callbacks run only after the base onSuccess
 * or onError handling.
 */
package com.torvolin.app.activity.search.yonghu;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torvolin.app.interactor.MineInteractor;
import com.torvolin.app.interactor.SearchInteractor;

import java.util.List;

/**
 * Runs user search and follow through LoadDataRunnable. Successful results reach the view; a
 * failed search also tells the view after the base handling, a failed follow gets that alone.
 */
public class YonghuPresenter extends AppBasePresenter<IYonghuView> implements IYonghuPresenter {
    @Override
    public void queryConsumer(SearchReq searchReq) {
        SearchInteractor.QueryConsumerLoader loader = new SearchInteractor.QueryConsumerLoader();
        LoadDataRunnable<SearchReq, List<NoFollowListRlt>> runnable = new LoadDataRunnable<SearchReq, List<NoFollowListRlt>>(this, loader, searchReq) {
            @Override
            public void onSuccess(List<NoFollowListRlt> result) {
                super.onSuccess(result);
                // The result may be null or empty; YonghuFragment.queryConsumer accepts both.
                getView().queryConsumer(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().queryConsumerFailed();
            }
        };
        loadData(runnable);
    }

    @Override
    public void follow(CommonReq commonReq) {
        MineInteractor.FollowLoader loader = new MineInteractor.FollowLoader();
        LoadDataRunnable<CommonReq, String> runnable = new LoadDataRunnable<CommonReq, String>(this, loader, commonReq) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The request is passed back because the view finds the user by its buid and takes
                // the new focus from its type.
                getView().follow(result,commonReq);
            }

            @Override
            public void onError(Throwable e) {
                // The view is not told, so the item keeps its focus and a later doFocus on it
                // sends the follow again.
                super.onError(e);
            }
        };
        loadData(runnable);
    }
}
