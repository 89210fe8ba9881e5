/*
 * Fetches viewed-video history through the search interactor's access-list loader and hands each
 * successful result to the view's getVideoHistory; errors get only the base runnable's handling.
 */
package com.torvolin.app.activity.videoHistory;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.interactor.SearchInteractor;

import java.util.List;

public class VideoHistoryPresenter extends AppBasePresenter<IVideoHistoryView> implements IVideoHistoryPresenter {

    @Override
    public void getVideoHistory(SearchReq request) {
        SearchInteractor.GetVideoAccessListLoader loader = new SearchInteractor.GetVideoAccessListLoader();
        loadData(new LoadDataRunnable<SearchReq, List<VideoItem>>(this, loader, request) {
            @Override
            public void onSuccess(List<VideoItem> videoItems) {
                super.onSuccess(videoItems);
                // The view receives the list exactly as returned, including null or empty, and
                // decides what to show.
                getView().getVideoHistory(videoItems);
            }

            @Override
            public void onError(Throwable error) {
                // Failures are not passed to the view; only the base handling runs.
                super.onError(error);
            }
        });

    }
}
