/*
 * Fetches video lists and sends single-video actions for one screen. Each method picks a loader
 * from SearchInteractor, MainInteractor or MineInteractor, wraps it with the request in a
 * LoadDataRunnable, and hands it to the inherited loadData. Each onSuccess and onError calls its
 * super method before doing anything else. Five list methods fetch a user's works, liked videos,
 * dynamics, a video list or viewing history, and all of them deliver to the same
 * IBofangView.userDynamic, so the view cannot tell from the call which source produced a list.
 * Follow, like and view-count replies go back to the view together with the request that caused
 * them.
 */
package com.torvolin.app.fragment.mine.bofang;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.entity.result.VideoRlt;
import com.torvolin.app.interactor.MainInteractor;
import com.torvolin.app.interactor.MineInteractor;
import com.torvolin.app.interactor.SearchInteractor;

import java.util.ArrayList;
import java.util.List;

public class BofangPresenter extends AppBasePresenter<IBofangView> implements IBofangPresenter {

    @Override
    public void userDynamic(final SearchReq req) {
        SearchInteractor.UserDynamicLoader loader = new SearchInteractor.UserDynamicLoader();
        this.loadData(new LoadDataRunnable<SearchReq, ArrayList<VideoItem>>(this, loader, req) {
            @Override
            public void onPreCall() {
                // Each onPreCall that is overridden here clears the start-task flag before the
                // base pre-call runs, so the base already sees the flag as false.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(ArrayList<VideoItem> data) {
                super.onSuccess(data);
                // getView() is used without a null check, so the view must still be attached when
                // the reply arrives.
                getView().userDynamic(data);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void myDynamicsLike(SearchReq req) {
        // This uses the same loader type as XihuanPresenter, but the liked videos go to
        // userDynamic, the entry point that also receives the user's own works.
        SearchInteractor.MyDynamicsLikeLoader loader = new SearchInteractor.MyDynamicsLikeLoader();
        this.loadData(new LoadDataRunnable<SearchReq, ArrayList<VideoItem>>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(ArrayList<VideoItem> data) {
                super.onSuccess(data);
                getView().userDynamic(data);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }


    @Override
    public void getDynamic(CommonReq req) {
        MainInteractor.GetDynamicLoader loader = new MainInteractor.GetDynamicLoader();
        this.loadData(new LoadDataRunnable<CommonReq, VideoRlt>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(VideoRlt data) {
                super.onSuccess(data);
                // Unlike the other list loaders, this one returns a VideoRlt wrapper, so the list
                // is taken out with getList() before it reaches the view; a null data would throw
                // here.
                getView().userDynamic(data.getList());
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void getVideoList(SearchReq req) {
        SearchInteractor.GetVideoListLoader loader = new SearchInteractor.GetVideoListLoader();
        // There is no onPreCall override here, so unlike most methods in this class the start-task
        // flag is not cleared before this load.
        this.loadData(new LoadDataRunnable<SearchReq, List<VideoItem>>(this, loader, req) {

            @Override
            public void onSuccess(List<VideoItem> data) {
                super.onSuccess(data);
                getView().userDynamic(data);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void follow(CommonReq req) {
        MineInteractor.FollowLoader loader = new MineInteractor.FollowLoader();
        this.loadData(new LoadDataRunnable<CommonReq, String>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The original req is passed back next to the string reply, so the view can tell
                // which follow request this result answers; dynamicLike and viewAdd pair their
                // results the same way.
                getView().follow(data, req);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void dynamicLike(CommonReq req) {
        SearchInteractor.DynamicLikeLoader loader = new SearchInteractor.DynamicLikeLoader();
        this.loadData(new LoadDataRunnable<CommonReq, String>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                getView().dynamicLike(data, req);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void viewAdd(CommonReq req) {
        SearchInteractor.ViewAddLoader loader = new SearchInteractor.ViewAddLoader();
        this.loadData(new LoadDataRunnable<CommonReq, String>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                getView().viewAdd(data,req);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void shareCallback(CommonReq req) {
        SearchInteractor.ShareCallbackLoader loader = new SearchInteractor.ShareCallbackLoader();
        this.loadData(new LoadDataRunnable<CommonReq, String>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(String data) {
                // The reply goes only through the base success handling and the view is not
                // notified; lookCallback below does the same.
                super.onSuccess(data);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void lookCallback(CommonReq req) {
        SearchInteractor.LookCallbackLoader loader = new SearchInteractor.LookCallbackLoader();
        this.loadData(new LoadDataRunnable<CommonReq, String>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void getVideoHistory(SearchReq req) {
        // Viewing history comes from GetVideoAccessListLoader. Like getVideoList, it is typed as
        // List and ends up in userDynamic.
        SearchInteractor.GetVideoAccessListLoader loader = new SearchInteractor.GetVideoAccessListLoader();
        this.loadData(new LoadDataRunnable<SearchReq, List<VideoItem>>(this, loader, req) {

            @Override
            public void onSuccess(List<VideoItem> data) {
                super.onSuccess(data);
                getView().userDynamic(data);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

}
