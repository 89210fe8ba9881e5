/*
 * Runs a video search by wrapping the request and a new GetVideoListLoader in a LoadDataRunnable,
 * then passing it to the inherited loadData.
 */
package com.torvolin.app.activity.search.shipin;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.interactor.SearchInteractor;

import java.util.List;

public class ShipinPresenter extends AppBasePresenter<IShipinView> implements IShipinPresenter {
    private final static String TAG = "ShipinPresenter";

    @Override
    public void getVideoList(SearchReq searchReq) {
        SearchInteractor.GetVideoListLoader loader = new SearchInteractor.GetVideoListLoader();
        // onSuccess forwards the page to the view. After the base LoadDataRunnable handling of an
        // error the view stops its indicators and keeps its page.
        LoadDataRunnable<SearchReq, List<VideoItem>> runnable = new LoadDataRunnable<SearchReq, List<VideoItem>>(this, loader, searchReq) {
            @Override
            public void onSuccess(List<VideoItem> result) {
                super.onSuccess(result);
                // The result may be null or empty; ShipinFragment.getVideoList accepts both.
                getView().getVideoList(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getVideoListFailed();
            }
        };
        loadData(runnable);
    }
}
