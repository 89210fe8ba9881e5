/*
 * Shows a user's liked videos in a three-column grid, with pull-to-refresh and load-more paging.
 * newInstance stores the uid in the arguments, onCreate reads it back, and onCreateView sets up
 * the grid and requests page 1. Each load builds a fresh SearchReq for 50 items and sends it
 * through the presenter. The reply arrives in myDynamicsLike, which replaces the rows on page 1
 * and appends them on later pages. Tapping an item opens BofangActivity with the whole loaded
 * list, the tapped position and the last request sent.
 */
package com.torvolin.app.fragment.mine.xihuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.adapter.VideoShowAdapter;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.common.Constants;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.fragment.mine.OnViewItemClickListener;
import com.torvolin.app.fragment.mine.bofang.BofangActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * @description 用户喜欢的视频列表
 */
public class XihuanFragment extends AppBaseFragment<IXihuanPresenter> implements IXihuanView{

    public static XihuanFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString(Constants.INTENT_EXTRA_UID, uid);
        XihuanFragment fragment = new XihuanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String uid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a check, so the fragment must be created through
        // newInstance or be given arguments some other way.
        uid = getArguments().getString(Constants.INTENT_EXTRA_UID);
    }
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xrv_data)
    RecyclerView xrvData;
    @BindView(R.id.root1)
    LinearLayout root1;
    private VideoShowAdapter workAdapter;
    private ArrayList<VideoItem> listRecommend = new ArrayList<>();
    private int page = 1;
    /**
     * Holds the most recent request, not the one for page 1; after a load-more to page 2, it
     * carries page 2 when it is passed to BofangActivity.
     */
    private SearchReq searchReq;

    @Override
    protected IXihuanPresenter initPresenter() {
        return new XihuanPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zuopin, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // initLayout uses the @BindView fields, so they must already be bound when it runs.
        initLayout();
        // Resets the page count so that a recreated view starts again from the first page; the
        // page-1 reply then clears the rows kept in listRecommend.
        page = 1;
        loadData();
        return v;
    }

    private void initLayout() {
        root1.setVisibility(View.GONE);
        xrvData.setLayoutManager(new GridLayoutManager(mContext, 3));
        workAdapter = new VideoShowAdapter(mContext, listRecommend);
        workAdapter.setOnViewItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), BofangActivity.class);
                // The whole loaded list is sent along, not just the tapped item, so position
                // indexes into the same list the grid shows.
                intent.putParcelableArrayListExtra("datas", listRecommend);
                intent.putExtra("index", position);
                intent.putExtra("request",searchReq);
                intent.putExtra("fromPage",2);
                getContext().startActivity(intent);
            }
        });
        xrvData.setAdapter(workAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Worked example: after page 1 returned 50 items, a load-more sets page to 2, and
                // the reply is appended, giving up to 100 items.
                page++;
                loadData();
            }
        });
    }

    public void loadData() {
        searchReq = new SearchReq();
        searchReq.setUid(uid);
        searchReq.setPage(page);
        searchReq.setPageSize(50);
        getPresenter().myDynamicsLike(searchReq);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void myDynamicsLike(ArrayList<VideoItem> data) {
        // Both indicators are stopped on every reply, because the same callback serves refresh and
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // page is read when the reply arrives, not when the request was sent. On page 1 the old
        // rows are cleared before the new ones are added; on any later page they are kept and the
        // new ones appended.
        if (page == 1) listRecommend.clear();
        if (data != null && data.size() > 0) {
            listRecommend.addAll(data);
        }
        workAdapter.notifyDataSetChanged();
    }
}
