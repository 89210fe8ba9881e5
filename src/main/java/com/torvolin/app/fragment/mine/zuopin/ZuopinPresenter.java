/*
 * Carries out the works screen's two requests by wrapping a SearchInteractor loader and the
 * request in a LoadDataRunnable, which is handed to the base loadData. On success the base
 * onSuccess runs first, and then the result goes to the attached IZuopinView. Errors go only to
 * the base handling.
 */
package com.torvolin.app.fragment.mine.zuopin;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.interactor.SearchInteractor;

import java.util.ArrayList;

public class ZuopinPresenter extends AppBasePresenter<IZuopinView> implements IZuopinPresenter {

    public ZuopinPresenter() {
    }

    @Override
    public void userDynamic(SearchReq searchReq) {
        SearchInteractor.UserDynamicLoader loader = new SearchInteractor.UserDynamicLoader();
        loadData(new LoadDataRunnable<SearchReq, ArrayList<VideoItem>>(this, loader, searchReq) {
            @Override
            public void onPreCall() {
                // Set before the base onPreCall so that step already sees it. videoDelete leaves
                // this flag alone.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(ArrayList<VideoItem> videoItems) {
                super.onSuccess(videoItems);
                ((IZuopinView) ZuopinPresenter.this.getView()).userDynamic(videoItems);
            }

            @Override
            public void onError(Throwable throwable) {
                // Adds nothing to the base error handling; the view's userDynamic is not called on
                // failure.
                super.onError(throwable);
            }
        });
    }

    @Override
    public void videoDelete(VideoDeleteReq req) {
        SearchInteractor.VideoDeleteLoader loader = new SearchInteractor.VideoDeleteLoader();
        // Unlike userDynamic, there is no onPreCall override here, so the base pre-call step runs
        // with its default setting.
        loadData(new LoadDataRunnable<VideoDeleteReq, String>(this, loader, req) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                ((IZuopinView) ZuopinPresenter.this.getView()).videoDelete(s);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

}
