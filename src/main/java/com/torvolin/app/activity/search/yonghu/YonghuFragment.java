/*
 * Lists users matching the host SearchActivity's search box, paged with pull-to-refresh and
 * load-more, and lets one be followed. loadData and refreshData build a SearchReq with the
 * logged-in uid and the keyword. queryConsumer and queryConsumerFailed handle the reply, tracking
 * page and loadedPage so that a failure rolls page back. When the adapter calls doFocus, a
 * CommonReq goes through the presenter, and the follow reply marks that item by id through
 * updateItem.
 */
package com.torvolin.app.activity.search.yonghu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.activity.search.SearchActivity;
import com.torvolin.app.adapter.RecommendAdapter;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class YonghuFragment extends AppBaseFragment<IYonghuPresenter> implements IYonghuView {
    @BindView(R.id.xrv_data)
    RecyclerView xrvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with the adapter and edited in place by both queryConsumer and updateItem.
     */
    private List<NoFollowListRlt> listRecommend = new ArrayList<>();
    private RecommendAdapter recommendAdapter = null;
    private SearchActivity activity;
    private int page = 1;
    /** The last page whose reply arrived; a failed request goes back to it. */
    private int loadedPage = 0;


    public static YonghuFragment newInstance() {
        return new YonghuFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IYonghuPresenter initPresenter() {
        return new YonghuPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_yonghu, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is a SearchActivity.
        activity = (SearchActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initLayout();
        loadData();
        return view;
    }

    private void initLayout() {
        xrvData.setLayoutManager(new LinearLayoutManager(mContext));
        recommendAdapter = new RecommendAdapter(mContext, listRecommend, false);
        xrvData.setAdapter(recommendAdapter);
        recommendAdapter.setDoFocus(new RecommendAdapter.DoFocus() {
            @Override
            public void doFocus(NoFollowListRlt noFollowListRlt) {
                // Focus 1 is what a successful follow sets, so an item already marked sends no
                // request.
                if (noFollowListRlt.getFocus() != 1) {
                    CommonReq commonReq = new CommonReq();
                    // Needs SearchActivity.loginInfo to be non-null, as loadData does too.
                    commonReq.setUid(SearchActivity.loginInfo.getuId());
                    // buid is the item's id as a string; updateItem compares it with each item's
                    // getId() when the reply arrives.
                    commonReq.setBuid(noFollowListRlt.getId() + "");
                    commonReq.setType("1");
                    getPresenter().follow(commonReq);
                }
            }
        });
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
                page++;
                loadData();
            }
        });

    }

    public void loadData() {
        SearchReq searchReq = new SearchReq();
        searchReq.setUid(SearchActivity.loginInfo.getuId());
        searchReq.setKeyword(activity.et_search.getText().toString().trim());
        searchReq.setPage(page);
        searchReq.setPageSize(50);
        searchReq.setType("0");
        getPresenter().queryConsumer(searchReq);
    }

    public void refreshData(){
        SearchReq searchReq = new SearchReq();
        searchReq.setUid(SearchActivity.loginInfo.getuId());
        searchReq.setKeyword(activity.et_search.getText().toString().trim());
        // Resets page before the request, so the reply clears the list.
        page = 1;
        searchReq.setPage(1);
        searchReq.setPageSize(50);
        searchReq.setType("0");
        getPresenter().queryConsumer(searchReq);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void queryConsumer(List<NoFollowListRlt> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // page is read at reply time, so the reply counts as the page last requested.
        loadedPage = page;
        // On page 1 the list is cleared and redrawn even when the reply is empty, so an empty
        // search shows no stale users.
        if (page == 1) {
            listRecommend.clear();
            recommendAdapter.notifyDataSetChanged();
        }
        if (null != list && list.size() > 0) {
            // Every loaded item starts at focus 0 whatever the server sent; only a follow reply
            // sets it to 1.
            for (NoFollowListRlt n : list) {
                n.setFocus(0);
            }
            listRecommend.addAll(list);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void queryConsumerFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // Example: loadedPage is 3 and load-more asks for 4; if that fails, page returns to 3, so
        // the next pull asks for 4 again.
        page = loadedPage;
    }

    @Override
    public void follow(String result, CommonReq commonReq) {
        // result is not read; the request's own buid and type pick the item and its new focus.
        updateItem(commonReq.getBuid(), commonReq.getType());
    }

    /**
     * Marks only the first item whose id equals buid; with no match nothing changes, but the list
     * is still redrawn. type must parse as an int or NumberFormatException is thrown; from doFocus
     * it is always "1".
     */
    public void updateItem(String buid, String type) {
        for (NoFollowListRlt rlt : listRecommend) {
            if (buid.equals(rlt.getId())) {
                rlt.setFocus(Integer.parseInt(type));
                break;
            }
        }
        recommendAdapter.notifyDataSetChanged();
    }
}
