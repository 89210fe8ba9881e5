/*
 * Shows the user's viewed-video history in a three-column grid with pull-to-refresh and load-more
 * paging. onCreate sets the title, builds the grid and adapter over the shared list, and asks for
 * page 1. Refresh resets page to 1 and load-more increments it, and both go through loadData to
 * the presenter. The presenter answers through getVideoHistory, which stops the indicators and
 * either replaces or extends the list. Tapping a cell opens BofangActivity with the whole list,
 * the tapped index and the latest request.
 */
package com.torvolin.app.activity.videoHistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.adapter.VideoShowAdapter;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.fragment.mine.OnViewItemClickListener;
import com.torvolin.app.fragment.mine.bofang.BofangActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VideoHistoryActivity extends AppBaseActivity<IVideoHistoryPresenter> implements IVideoHistoryView {
    private static final String TAG = "VideoHistoryActivity";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Backing list shared with the adapter and passed whole to the player page; only
     * getVideoHistory changes it, and it calls notifyDataSetChanged afterwards.
     */
    private ArrayList<VideoItem> list = new ArrayList<>();
    /**
     * Page number of the next request, starting at 1; getVideoHistory reads it to choose between
     * replacing and appending.
     */
    private int page = 1;
    private VideoShowAdapter adapter;
    /**
     * Read once when the activity object is built; while it is null, loadData sends no request.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
    private SearchReq searchReq;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_title.setText("历史浏览");
        setLayoutManager();
        loadData();
    }

    @Override
    protected IVideoHistoryPresenter initPresenter() {
        return new VideoHistoryPresenter();
    }

    private void setLayoutManager() {

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        adapter = new VideoShowAdapter(mContext, list);
        adapter.setOnViewItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), BofangActivity.class);
                // The list and the index go together: index is the tapped position within this
                // same list, so the player page can find the tapped item.
                intent.putParcelableArrayListExtra("datas", list);
                intent.putExtra("index", position);

                intent.putExtra("request", searchReq);
                intent.putExtra("fromPage", 3);

                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so the reply replaces the list instead of
                // being appended to it.
                page = 1;
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; for example, after page 1 it requests page 2,
                // and that reply is appended.
                page++;
                loadData();
            }
        });


    }

    private void loadData() {
        if (loginInfo != null) {
            // A new request object is built on each call, so the one handed to the player page
            // always matches the latest page asked for, with 50 items per page.
            searchReq = new SearchReq();
            searchReq.setUid(loginInfo.getuId());
            searchReq.setPage(page);
            searchReq.setPageSize(50);
            getPresenter().getVideoHistory(searchReq);

        }
    }

    @OnClick({R.id.img_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void getVideoHistory(List<VideoItem> list) {
        // Both indicators are stopped before anything else, whichever of refresh or load-more
        // started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null or empty reply leaves the list as it is and only shows a message.
        if (list != null && list.size() > 0) {
            // 第一页表示刷新，先清空旧数据
            if (page == 1) {
                this.list.clear();
            }
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            showMsg("没有更多数据.");
        }
    }
}
