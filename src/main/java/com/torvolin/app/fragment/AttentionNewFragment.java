/*
 * Shows the followed-video feed in a vertical list, with the same paging and login handling as
 * AttentionFragment, and adds autoplay. onScrolled records the first and last visible adapter
 * positions. When scrolling goes idle, or the fragment resumes, autoPlayVideo uses those positions
 * to choose the first item whose player is fully in view and start it, releasing players on the
 * items it passes over. Settling after a fling and pausing the fragment both call the static
 * MyVideoPlayer.releaseAllVideos.
 */
package com.torvolin.app.fragment;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseLazyFragment;
import com.torvolin.app.R;
import com.torvolin.app.adapter.VideoFollowNewAdapter;
import com.torvolin.app.callback.OnLoginChangeListener;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.CommentUserM;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.MyVideoPlayer;
import com.torvolin.app.widget.SpacesItemDecoration;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AttentionNewFragment extends BaseLazyFragment implements RequestCallback, OnLoginChangeListener {
    @ViewInject(R.id.id_fragment_child_recycler)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_fragment_child_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter positions from the last onScrolled. Both are 0 until the first scroll event, and
     * autoPlayVideo treats that as the list sitting at its top.
     */
    private int firstVisibleItem, lastVisibleItem;
    private VideoFollowNewAdapter videoFollowNewAdapter;
    /**
     * The adapter reads this same list, so changes to it appear after notifyDataSetChanged.
     */
    private ArrayList<NewVideoModel> videoModels = new ArrayList();
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_follow;
    }

    @Override
    public void initView() {
        initRecyclerView();
        CallbackManager.registerOnLoginChangeListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                onLoadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so a successful result is appended; onError
                // undoes it.
                page++;
                onLoadData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, autoplay runs again using the positions recorded before the pause.
        autoPlayVideo(recyclerView);
    }

    @Override
    public void onLazyLoad() {
        // With no login, nothing loads until onLoginChange reports one.
        if (!Utils.isLogin()) return;
        onLoadData();
    }

    private void onLoadData() {
        HttpManager.getDynamic(getContext(), 0, AttentionNewFragment.this, page, 1);
    }

    @Override
    public void onSuccess(int requestid, ResultItem result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A status other than 1, or no data item, leaves the list and page unchanged.
        if (1 == result.getIntValue("status")) {
            ResultItem item = result.getItem("data");
            if (item != null) {
                List<ResultItem> list = item.getItems("list");
                // Page 1 replaces and later pages append. An empty page 1 clears the current
                // items.
                if (page == 1) videoModels.clear();
                if (!Utils.isEmpty(list)) {
                    setVideoData(list);
                }
                videoFollowNewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int requestid, String error) {
        // Rolls back a failed load-more so the same page is asked for again; page never drops
        // below 1.
        if (page > 1) page--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        videoFollowNewAdapter = new VideoFollowNewAdapter(getActivity(), videoModels);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoFollowNewAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(2));
        // Position tracking and autoplay are wired only here, so both depend on initRecyclerView
        // having run.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override

            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast relies on the LinearLayoutManager set above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Once the list stops, autoplay picks a player for the new position.
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Settling releases the players, and the idle state that follows picks a
                        // new one.
                        MyVideoPlayer.releaseAllVideos();
                        break;
                }
            }
        });
    }

    /**
     * Works in two passes. The first handles a list at its top, with both positions still 0, by
     * starting the player in child 0 if its state is 0 or 5. The second walks the children from 0
     * through lastVisibleItem and starts the first player that is fully in view, then stops.
     */
    public void autoPlayVideo(RecyclerView recyclerView) {
        if (firstVisibleItem == 0 && lastVisibleItem == 0 && recyclerView.getChildAt(0) != null) {
            if (recyclerView != null&&recyclerView.getChildAt(0)!=null) {
                MyVideoPlayer jcVideoPlayer = recyclerView.getChildAt(0).findViewById(R.id.mp_video);
                if (jcVideoPlayer!=null && (jcVideoPlayer.state == 0 || jcVideoPlayer.state == 5)) {
                    jcVideoPlayer.startVideo();
                }
            }

        }

        for (int i = 0; i <= lastVisibleItem; i++) {
            if (recyclerView != null && recyclerView.getChildAt(i) != null) {
                MyVideoPlayer jcVideoPlayer = recyclerView.getChildAt(i).findViewById(R.id.mp_video);
                if (jcVideoPlayer != null) {
                    Rect rect = new Rect();
                    jcVideoPlayer.getLocalVisibleRect(rect);
                    int videoheight = jcVideoPlayer.getHeight();
                    // The test passes when no more than 100 px are hidden at the top and none at
                    // the bottom. Example: a 600 px player with its top 50 px off screen gives
                    // rect top 50 and bottom 600, which passes. With 200 px hidden the top is 200,
                    // so all videos are released and the next child is tried.
                    if (rect.top <= 100 && rect.bottom >= videoheight) {
                        // An already active player is not restarted; only state 0 or 5 triggers
                        // startVideo.
                        if (jcVideoPlayer.state == 0 || jcVideoPlayer.state == 5) {
                            jcVideoPlayer.startVideo();
                        }

                        // Once a player is chosen, the loop stops and later children are not
                        // examined.
                        break;
                    } else {
                        MyVideoPlayer.releaseAllVideos();
                    }
                } else {
                    // A child without a player also triggers a release before the loop moves on.
                    MyVideoPlayer.releaseAllVideos();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the fragment releases playback, and onResume runs autoplay again.
        MyVideoPlayer.releaseAllVideos();
    }

    private void setVideoData(List<ResultItem> videoListBeans) {
        for (ResultItem videoListBean : videoListBeans) {
            NewVideoModel item = new NewVideoModel();
            item.setVideoId(videoListBean.getIntValue("id"));
            item.setCover(videoListBean.getString("cover"));//封面
            item.setWatchTheNumber(videoListBean.getIntValue("views"));
            item.setNick(videoListBean.getString("nickname"));
            item.setHeader(videoListBean.getString("headpic"));
            item.setContent(videoListBean.getString("content"));
            item.setViews(videoListBean.getString("views"));
            item.setComment(videoListBean.getIntValue("comments"));
            item.setLikes(videoListBean.getIntValue("likes"));
            item.setMusicName(videoListBean.getString("music_name"));
            item.setType(videoListBean.getIntValue("type"));
            item.setUserId(videoListBean.getIntValue("uid"));
            item.setAddress(videoListBean.getString("address"));
            item.setCount(videoListBean.getIntValue("count"));
            item.setShoppingUrl(videoListBean.getString("vip_link"));
            item.setIsLike(videoListBean.getIntValue("like"));
            item.setIsFollow(videoListBean.getIntValue("follow"));
            // Unlike AttentionFragment, this mapping also copies create_time.
            item.setCreate_time(videoListBean.getString("create_time"));
            List<ResultItem> at_user = videoListBean.getItems("at_user");
            // Mentioned users are set only for a present, non-empty list.
            if (at_user != null) {
                if (at_user.size() > 0) {
                    List<CommentUserM> user = new ArrayList<>();
                    for (ResultItem atUser : at_user) {
                        CommentUserM commentUserM = new CommentUserM();
                        commentUserM.setId(atUser.getString("id"));
                        commentUserM.setNickName(atUser.getString("nickname"));

                        user.add(commentUserM);
                    }
                    item.setUser(user);
                }
            }
            item.setVidoeUrl(videoListBean.getString("data_url"));
            videoModels.add(item);
        }
    }

    @Override
    public void onLoginChange(boolean login) {
        // A login reloads from page 1. A logout clears the list without sending a request.
        if (login) {
            page = 1;
            onLoadData();
        } else {
            videoModels.clear();
            videoFollowNewAdapter.notifyDataSetChanged();
        }
    }
}
