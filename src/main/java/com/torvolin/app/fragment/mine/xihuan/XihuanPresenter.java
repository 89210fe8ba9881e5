/*
 * Fetches one page of a user's liked videos with SearchInteractor.MyDynamicsLikeLoader and passes
 * the result to the view's myDynamicsLike. It follows the same runnable pattern as
 * BofangPresenter.myDynamicsLike, but it reports to a liked-videos callback rather than a shared
 * list entry point.
 */
package com.torvolin.app.fragment.mine.xihuan;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.interactor.SearchInteractor;

import java.util.ArrayList;

public class XihuanPresenter extends AppBasePresenter<IXihuanView> implements IXihuanPresenter {

    @Override
    public void myDynamicsLike(SearchReq req) {
        SearchInteractor.MyDynamicsLikeLoader loader = new SearchInteractor.MyDynamicsLikeLoader();
        this.loadData(new LoadDataRunnable<SearchReq, ArrayList<VideoItem>>(this, loader, req) {
            @Override
            public void onPreCall() {
                // The start-task flag is cleared before the base pre-call, the same order
                // BofangPresenter uses.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(ArrayList<VideoItem> data) {
                super.onSuccess(data);
                // data is passed on unchanged; XihuanFragment checks it for null and empty before
                // adding it.
                getView().myDynamicsLike(data);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }
}
