/*
 * Shows one user's videos in a three-column grid, with pull-to-refresh, paging and a multi-select
 * delete mode. The user id arrives through newInstance's arguments. loadData builds a SearchReq
 * from it and the current page and hands it to ZuopinPresenter, which answers through userDynamic:
 * page 1 replaces the list and later pages append to it. A long press enters edit mode and shows
 * the root1 bar. tvDelete then sends the adapter's selected ids to videoDelete, and on success the
 * fragment leaves edit mode and reloads from page 1. The page and searchReq fields are shared by
 * the listeners, so they hold the latest request.
 */
package com.torvolin.app.fragment.mine.zuopin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.adapter.VideoShowAdapter;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.common.AppUtils;
import com.torvolin.app.common.Constants;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.fragment.mine.OnViewItemClickListener;
import com.torvolin.app.fragment.mine.OnViewItemLongClickListener;
import com.torvolin.app.fragment.mine.bofang.BofangActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ZuopinFragment extends AppBaseFragment<IZuopinPresenter> implements IZuopinView{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xrv_data)
    RecyclerView xrvData;
    @BindView(R.id.root1)
    LinearLayout root1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    private VideoShowAdapter workAdapter;
    /**
     * Backs the grid. userDynamic clears or extends it in place, and the item-click handler sends
     * it to the player screen.
     */
    private ArrayList<VideoItem> listRecommend = new ArrayList<>();
    /**
     * Last request built by loadData, kept so a tapped video opens with the query that produced
     * the list.
     */
    private SearchReq searchReq;
    /**
     * Page number counted from 1. At 1 the next reply replaces the list; at higher values the
     * reply is appended.
     */
    private int page = 1;
    private String uid;

    /**
     * Stores uid in the arguments bundle so onCreate can read it back, including when the system
     * recreates the fragment from its saved arguments.
     */
    public static ZuopinFragment newInstance(String uid){
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INTENT_EXTRA_UID, uid);
        ZuopinFragment fragment = new ZuopinFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getArguments().getString(Constants.INTENT_EXTRA_UID);
    }

    @Override
    protected IZuopinPresenter initPresenter() {
        return new ZuopinPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zuopin, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initLayout works on the bound view fields, so it follows the base onCreateView. page is
        // reset before the first load so that its reply replaces whatever listRecommend holds.
        initLayout();
        page = 1;
        loadData();
        return view;
    }

    private void initLayout(){
        root1.setVisibility(View.GONE);
        xrvData.setLayoutManager(new GridLayoutManager(mContext, 3));
        workAdapter = new VideoShowAdapter(mContext, listRecommend);
        workAdapter.setOnViewItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the player with the whole loaded list, the tapped position and the request
                // that produced the list.
                Intent i = new Intent(getContext(), BofangActivity.class);
                i.putParcelableArrayListExtra("datas", listRecommend);
                i.putExtra("index", position);
                i.putExtra("request", searchReq);
                i.putExtra("fromPage", 1);
                getContext().startActivity(i);
            }
        });

        workAdapter.setOnViewItemLongClickListener(new OnViewItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                root1.setVisibility(View.VISIBLE);
                // Edit mode starts from an empty selection, and notifyDataSetChanged redraws every
                // cell in its editable state.
                workAdapter.getIds().clear();
                workAdapter.setCanEdit(true);
                workAdapter.notifyDataSetChanged();
            }
        });
        xrvData.setAdapter(workAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh also leaves edit mode. The adapter is redrawn when userDynamic handles
                // the reply, not here.
                root1.setVisibility(View.GONE);
                workAdapter.getIds().clear();
                workAdapter.setCanEdit(false);
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before loadData so the request asks for the next page and its
                // reply is appended; for example, page 1 becomes 2.
                page = page+1;
                loadData();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves edit mode without reloading, so only a redraw is needed.
                root1.setVisibility(View.GONE);
                workAdapter.getIds().clear();
                workAdapter.setCanEdit(false);
                workAdapter.notifyDataSetChanged();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the user gets a prompt and no request is sent.
                if(workAdapter.getIds().size() == 0){
                    AppUtils.centerToast("请选择要删除的视频.");
                }else{
                    // Selected ids go out as one comma-separated string; for example, ids 12 and
                    // 15 become "12,15".
                    String ids = String.join(",", workAdapter.getIds());
                    VideoDeleteReq req = new VideoDeleteReq();
                    req.setUid(uid);
                    req.setIds(ids);
                    getPresenter().videoDelete(req);
                }
            }
        });

    }

    /**
     * Builds a fresh request each time from uid and the current page, with 50 items per page, and
     * stores it in searchReq before handing it to the presenter.
     */
    public void loadData(){
        searchReq = new SearchReq();
        searchReq.setBuid(uid);
        searchReq.setPage(page);
        searchReq.setPageSize(50);
        getPresenter().userDynamic(searchReq);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void userDynamic(List<VideoItem> results) {
        // Both are ended because the same callback answers both refresh and load-more replies.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the list. A null or empty result leaves the list as it is, which means
        // empty after a page-1 reply.
        if(page == 1){
            listRecommend.clear();
        }
        if(results != null && results.size() > 0){
            listRecommend.addAll(results);
        }
        workAdapter.notifyDataSetChanged();
    }

    @Override
    public void videoDelete(String result) {
        AppUtils.centerToast("删除成功.");
        // Leaves edit mode and reloads from page 1 so the deleted videos drop out of the grid.
        root1.setVisibility(View.GONE);
        workAdapter.getIds().clear();
        workAdapter.setCanEdit(false);
        page = 1;
        loadData();
    }
}
