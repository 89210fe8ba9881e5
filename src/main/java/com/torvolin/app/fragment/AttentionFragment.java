/*
 * Shows the logged-in user's followed-video feed as a single-column list with pull-to-refresh and
 * load-more paging. Each load sends the current page through HttpManager.getDynamic, with the
 * fragment as the callback. onSuccess turns the returned items into NewVideoModel objects in
 * videoModels, the same list the adapter reads, and then notifies the adapter. page is shared
 * state: refresh and login reset it to 1, load-more increments it before the request, and onError
 * rolls that increment back. Loading starts only when a user is logged in, and logging out empties
 * the list.
 */
package com.torvolin.app.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseLazyFragment;
import com.torvolin.app.R;
import com.torvolin.app.adapter.VideoFollowRecyclerAdapter;
import com.torvolin.app.callback.OnLoginChangeListener;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.CommentUserM;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.SpacesItemDecoration;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AttentionFragment extends BaseLazyFragment implements RequestCallback, OnLoginChangeListener {
    @ViewInject(R.id.id_fragment_child_recycler)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_fragment_child_refresh)
    SmartRefreshLayout refreshLayout;
    private VideoFollowRecyclerAdapter videoRecyclerAdapter;
    /**
     * This list is handed to the adapter by reference, so the list changes by mutating it and
     * calling notifyDataSetChanged.
     */
    private ArrayList<NewVideoModel> videoModels = new ArrayList();
    /**
     * Page number of the current or last request, counting from 1. On success, page 1 replaces the
     * list and higher pages append to it.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_follow;
    }

    @Override
    public void initView() {
        initRecyclerView();
        // Once registered, onLoginChange reloads or clears the list.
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
                // The increment happens before the request, so onSuccess appends the results;
                // onError undoes it.
                page++;
                onLoadData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLazyLoad() {
        // With no login, no request is sent and the list stays empty until onLoginChange reports a
        // login.
        if (!Utils.isLogin()) return;
        onLoadData();
    }

    private void onLoadData() {
        HttpManager.getDynamic(getContext(), 0, AttentionFragment.this, page, 1);
    }

    @Override
    public void onSuccess(int requestid, ResultItem result) {
        // Both indicators are stopped, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Any status other than 1, or a missing data item, leaves the list and page as they are.
        if (1 == result.getIntValue("status")) {
            ResultItem item = result.getItem("data");
            if (item != null) {
                List<ResultItem> list = item.getItems("list");
                // Page 1 replaces the list and later pages append to it. An empty page 1 clears
                // the current items.
                if (page == 1) videoModels.clear();
                if (!Utils.isEmpty(list)) {
                    setVideoData(list);
                }
                videoRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int requestid, String error) {
        // Example: load-more moves page from 2 to 3 and the request fails, so page drops back to 2
        // and the next load-more asks for 3 again. A failed page 1 stays at 1.
        if (page > 1) page--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void initRecyclerView() {
        // A span count of 1 makes the grid a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        videoRecyclerAdapter = new VideoFollowRecyclerAdapter(R.layout.item_videofollowview, videoModels, getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoRecyclerAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(2));
    }

    private void setVideoData(List<ResultItem> videoListBeans) {
        for (ResultItem videoListBean : videoListBeans) {
            NewVideoModel item = new NewVideoModel();
            // views is read twice, as an int for the watch count and as a string for setViews.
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
            // Mentioned users are set only when the list is present and non-empty; otherwise the
            // model's user field is left untouched.
            List<ResultItem> at_user = videoListBean.getItems("at_user");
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
        // A login restarts from page 1. A logout clears the list at once without sending a
        // request.
        if (login) {
            page = 1;
            onLoadData();
        } else {
            videoModels.clear();
            videoRecyclerAdapter.notifyDataSetChanged();
        }
    }
}
