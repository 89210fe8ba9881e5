/*
 * Passes the search screen's three requests to interactor loaders and sends the results back to
 * the view. Each method wraps a loader and its request in a LoadDataRunnable and hands it to the
 * base class's loadData. onSuccess and onError run the base handling first, then call the view.
 * Only the video request reports failure to the view; a failure of the other two ends in the base
 * handling.
 */
package com.torvolin.app.activity.search.zonghe;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.interactor.MineInteractor;
import com.torvolin.app.interactor.SearchInteractor;

import java.util.List;

public class ZonghePresenter extends AppBasePresenter<IZongheView> implements IZonghePresenter {
    private static final String TAG = "ZonghePresenter";

    @Override
    public void getVideoList(SearchReq searchReq) {
        SearchInteractor.GetVideoListLoader loader = new SearchInteractor.GetVideoListLoader();
        loadData(new LoadDataRunnable<SearchReq, List<VideoItem>>(this, loader, searchReq) {

            @Override
            public void onSuccess(List<VideoItem> datas) {
                super.onSuccess(datas);
                // datas may be null or empty; the view handles both cases.
                getView().getVideoList(datas);
            }

            @Override
            public void onError(Throwable e) {
                // After the base class's handling the view stops its indicators and keeps its page.
                super.onError(e);
                getView().getVideoListFailed();
            }
        });
    }

    @Override
    public void queryConsumer(SearchReq searchReq) {
        SearchInteractor.QueryConsumerLoader loader = new SearchInteractor.QueryConsumerLoader();
        loadData(new LoadDataRunnable<SearchReq, List<NoFollowListRlt>>(this, loader, searchReq) {
            @Override
            public void onPreCall() {
                // Clears the start-task flag before the base pre-call step; the other two requests
                // leave the flag as the base class sets it.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(List<NoFollowListRlt> datas) {
                super.onSuccess(datas);
                getView().queryConsumer(datas);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void follow(CommonReq req) {
        MineInteractor.FollowLoader loader = new MineInteractor.FollowLoader();
        loadData(new LoadDataRunnable<CommonReq, String>(this, loader, req) {
            @Override
            public void onSuccess(String datas) {
                super.onSuccess(datas);
                // req is captured by the anonymous class, so the view gets back the exact request
                // whose buid and type it sent.
                getView().follow(datas,req);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
