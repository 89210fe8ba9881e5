/*
 * Shows video search results in a two-column staggered grid with pull-to-refresh and load-more.
 * Each load builds a SearchReq from the host SearchActivity's search box and the current page,
 * then passes it to the presenter. The reply comes back through getVideoList, which replaces the
 * list on page 1 and appends otherwise, or through getVideoListFailed, which rolls page back. The
 * refresh listeners and both callbacks share page, loadedPage and list. Tapping a video opens
 * BofangActivity with the whole loaded list.
 */
package com.torvolin.app.activity.search.shipin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.activity.search.SearchActivity;
import com.torvolin.app.adapter.GridVideo3Adapter;
import com.torvolin.app.base.AppBaseFragment;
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

public class ShipinFragment extends AppBaseFragment<IShipinPresenter> implements IShipinView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView recyclerView;

    private SearchReq searchReq;
    private GridVideo3Adapter adapter = null;
    private SearchActivity activity;
    /**
     * Page to request next: refresh sets it to 1, and load-more increments it before the request
     * goes out.
     */
    private int page = 1;
    /** The last page whose reply arrived; a failed request goes back to it. */
    private int loadedPage = 0;
    /**
     * Backs both the adapter and the player intent; it is only changed in place and never
     * reassigned.
     */
    private ArrayList<VideoItem> list = new ArrayList<>();

    public static ShipinFragment newInstance() {
        return new ShipinFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IShipinPresenter initPresenter() {
        return new ShipinPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shipin, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is a SearchActivity, whose et_search loadData
        // reads.
        activity = (SearchActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initLayout uses the bound views, so it must come after super.onCreateView; the first
        // page then loads at once with page 1.
        initLayout();
        loadData();
        return view;
    }

    private void initLayout() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        adapter = new GridVideo3Adapter(mContext, list);
        adapter.setOnViewItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), BofangActivity.class);
                // The receiver gets every loaded item, the tapped position as index, and
                // searchReq, the last request built, which carries the page it asked for.
                intent.putParcelableArrayListExtra("datas", list);
                intent.putExtra("index", position);
                intent.putExtra("request", searchReq);
                intent.putExtra("fromPage", 6);
                getContext().startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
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
                // Example: after page 2 has loaded, page becomes 3; if that request fails,
                // getVideoListFailed sets page back to 2, so the next pull asks for 3 again.
                page++;
                loadData();
            }
        });
    }

    public void loadData() {
        searchReq = new SearchReq();
        searchReq.setSearchContent(activity.et_search.getText().toString().trim());
        searchReq.setPage(page);
        searchReq.setPageSize(50);
        searchReq.setSortType("sp");
        getPresenter().getVideoList(searchReq);
    }

    public void refreshData(){
        searchReq = new SearchReq();
        searchReq.setSearchContent(activity.et_search.getText().toString().trim());
        // Resets page before the request, so the reply is treated as page 1 and clears the list.
        page = 1;
        searchReq.setPage(1);
        searchReq.setPageSize(50);
        searchReq.setSortType("sp");
        getPresenter().getVideoList(searchReq);
    }

    @Override
    public void getVideoList(List<VideoItem> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // page is read when the reply arrives, so the reply counts as the page most recently
        // requested.
        loadedPage = page;
        if (page == 1) {
            this.list.clear();
        }
        // A null or empty page adds nothing, but it still ends the indicators and records the page
        // as loaded.
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getVideoListFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // If the first load fails, page becomes 0; the next load-more then asks for 1, and its
        // reply clears the list as usual.
        page = loadedPage;
    }
}
