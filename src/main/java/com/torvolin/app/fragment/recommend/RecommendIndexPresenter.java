/*
 * Sends the recommendation feed's requests: the video list, follow, like, view count, the share
 * and watch-time callbacks, and the forwarding red-envelope config and claim. Each is a
 * LoadDataRunnable built from a SearchInteractor or MineInteractor loader and passed to the base
 * loadData. All eight methods call setStartTask(false) before the base onPreCall runs. On success
 * the base onSuccess runs first, and most methods then forward the result to IRecommendIndexView.
 * follow, dynamicLike and viewAdd also pass back the request they were given, so the view receives
 * it together with the reply. shareCallback and lookCallback report nothing to the view.
 */
package com.torvolin.app.fragment.recommend;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.RedEnvelopeReq;
import com.torvolin.app.entity.result.RedEnvelopeConfig;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.interactor.MineInteractor;
import com.torvolin.app.interactor.SearchInteractor;

import java.util.List;

public class RecommendIndexPresenter extends AppBasePresenter<IRecommendIndexView> implements IRecommendIndexPresenter {

    @Override
    public void getIndexVideoList(CommonReq req) {
        SearchInteractor.GetIndexVideoListLoader loader = new SearchInteractor.GetIndexVideoListLoader();
        loadData(new LoadDataRunnable<CommonReq, List<VideoItem>>(this, loader, req) {
            @Override
            public void onPreCall() {
                // Placed before super.onPreCall so the base step already sees the flag. Every
                // method below repeats the same order.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(List<VideoItem> result) {
                // Base handling runs before the view is told, and the list reaches
                // getIndexVideoList unchanged, whether it is empty or null.
                super.onSuccess(result);
                ((IRecommendIndexView) RecommendIndexPresenter.this.getView()).getIndexVideoList(result);
            }

            @Override
            public void onError(Throwable throwable) {
                // Adds nothing beyond the base error handling; getIndexVideoList is not called on
                // failure.
                super.onError(throwable);
            }
        });
    }

    @Override
    public void follow(CommonReq req) {
        // Follow goes through MineInteractor, while the list, like and view loaders come from
        // SearchInteractor.
        MineInteractor.FollowLoader loader = new MineInteractor.FollowLoader();
        loadData(new LoadDataRunnable<CommonReq, String>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            // The captured req is handed back with the result, so the view gets the same request
            // object it asked with.
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ((IRecommendIndexView) RecommendIndexPresenter.this.getView()).follow(result, req);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void dynamicLike(CommonReq req) {
        SearchInteractor.DynamicLikeLoader loader = new SearchInteractor.DynamicLikeLoader();
        loadData(new LoadDataRunnable<CommonReq, String>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            // As with follow, the reply is paired with the original req when it is handed to
            // dynamicLike.
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ((IRecommendIndexView) RecommendIndexPresenter.this.getView()).dynamicLike(result, req);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void viewAdd(CommonReq req) {
        SearchInteractor.ViewAddLoader loader = new SearchInteractor.ViewAddLoader();
        loadData(new LoadDataRunnable<CommonReq, String>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            // viewAdd also receives the original req alongside the reply.
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ((IRecommendIndexView) RecommendIndexPresenter.this.getView()).viewAdd(result, req);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void shareCallback(CommonReq req) {
        SearchInteractor.ShareCallbackLoader loader = new SearchInteractor.ShareCallbackLoader();
        loadData(new LoadDataRunnable<CommonReq, String>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            // The share reply goes only to the base onSuccess; the view is not called.
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void lookCallback(CommonReq req) {
        SearchInteractor.LookCallbackLoader loader = new SearchInteractor.LookCallbackLoader();
        loadData(new LoadDataRunnable<CommonReq, String>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            // Watch-time replies also go only to the base onSuccess, and IRecommendIndexView
            // declares no method for them.
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void getRedEnvelopeConfig(RedEnvelopeReq req) {
        // Both red-envelope calls take a RedEnvelopeReq, use MineInteractor loaders and return a
        // RedEnvelopeConfig.
        MineInteractor.GetRedEnvelopeConfigLoader loader = new MineInteractor.GetRedEnvelopeConfigLoader();
        loadData(new LoadDataRunnable<RedEnvelopeReq, RedEnvelopeConfig>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(RedEnvelopeConfig result) {
                super.onSuccess(result);
                ((IRecommendIndexView) RecommendIndexPresenter.this.getView()).getRedEnvelopeConfig(result);
            }

            // Failures go only to the base handler; getRedEnvelopeConfig on the view is not
            // called.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void getRedEnvelope(RedEnvelopeReq req) {
        MineInteractor.GetRedEnvelopeLoader loader = new MineInteractor.GetRedEnvelopeLoader();
        loadData(new LoadDataRunnable<RedEnvelopeReq, RedEnvelopeConfig>(this, loader, req) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            // The claim result reaches the view through getRedEnvelope, a separate callback from
            // the config one even though both carry a RedEnvelopeConfig.
            @Override
            public void onSuccess(RedEnvelopeConfig result) {
                super.onSuccess(result);
                ((IRecommendIndexView) RecommendIndexPresenter.this.getView()).getRedEnvelope(result);
            }

            // As elsewhere, a failure reaches only the base handler and the view gets no callback.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }
}
