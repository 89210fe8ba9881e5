/*
 * Shows two lists on the search screen: a short list of accounts to follow, and a two-column grid
 * of videos matching the search box text, 50 per page. Both lists are fetched through the
 * presenter, which calls back into the view methods here. The fragment keeps the loaded items, the
 * current page and the last request as shared state. Pull-to-refresh restarts at page 1 and
 * reloads the recommendations, load-more asks for the next page, and tapping a video opens the
 * player with the whole list.
 */
package com.torvolin.app.activity.search.zonghe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.activity.search.SearchActivity;
import com.torvolin.app.adapter.GridVideo3Adapter;
import com.torvolin.app.adapter.RecommendAdapter;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.fragment.mine.OnViewItemClickListener;
import com.torvolin.app.fragment.mine.bofang.BofangActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ZongheFragment extends AppBaseFragment<IZonghePresenter> implements IZongheView {

    private SearchActivity activity;

    @BindView(R.id.rv_data)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xrv_data)
    RecyclerView xrvData;
    private List<NoFollowListRlt> listRecommend = new ArrayList<>();
    private RecommendAdapter recommendAdapter = null;
    private GridVideo3Adapter adapter = null;
    /**
     * Page of the latest video request; when it is 1 the reply replaces the list instead of being
     * appended to it.
     */
    private int page = 1;
    /** The last video page whose reply arrived; a failed request goes back to it. */
    private int loadedPage = 0;
    private ArrayList<VideoItem> list = new ArrayList<>();

    public static ZongheFragment newInstance() {
        return new ZongheFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IZonghePresenter initPresenter() {
        return new ZonghePresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zonghe, parent, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be SearchActivity; loadData and refreshData read its
        // search box through this field.
        activity = (SearchActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The setup uses the view fields, so it follows the super call; both lists are then
        // requested at once.
        initLayout();
        loadDataConsumer();
        loadData();
        return rootView;
    }

    private void initLayout() {
        //创建默认的线性LayoutManager
        xrvData.setLayoutManager(new LinearLayoutManager(mContext));
        recommendAdapter = new RecommendAdapter(mContext,listRecommend, true);
        //设置Adapter
        xrvData.setAdapter(recommendAdapter);
        recommendAdapter.setDoFocus(new RecommendAdapter.DoFocus() {
            @Override
            public void doFocus(NoFollowListRlt rlt) {
                // Only accounts not yet followed (focus other than 1) send a request; the type "1"
                // sent here comes back through follow and becomes the item's focus in updateItem.
                if(rlt.getFocus() != 1){
                    CommonReq req = new CommonReq();
                    req.setUid(SearchActivity.loginInfo.getuId());
                    req.setBuid("" + rlt.getId());
                    req.setType("1");
                    getPresenter().follow(req);
                }
            }
        });


        // The grid adapter holds the same list the replies fill, so notifyDataSetChanged is enough
        // after each reply.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new GridVideo3Adapter(mContext,list);

        adapter.setOnViewItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent videoIntent = new Intent(getContext(), BofangActivity.class);
                // The player gets the whole loaded list, the tapped position and the request from
                // the latest loadData or refreshData call.
                videoIntent.putParcelableArrayListExtra("datas", list);
                videoIntent.putExtra("index", position);
                videoIntent.putExtra("request", searchReq);
                videoIntent.putExtra("fromPage", 5);
                getContext().startActivity(videoIntent);
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page =1;
                refreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves ahead before the request. If the request fails,
                // getVideoListFailed sets it back: with page 3 loaded, the next request asks for
                // 4, fails and returns to 3, so the following load-more asks for 4 again.
                page++;
                loadData();
            }
        });
    }

    // 可以点击关注的推荐
    public void loadDataConsumer() {
        // Asks for the first page of two entries with an empty keyword and type "0", whatever the
        // search text is.
        SearchReq req = new SearchReq();
        req.setUid(SearchActivity.loginInfo.getuId());
        req.setKeyword("");
        req.setPage(1);
        req.setPageSize(2);
        req.setType("0");
        getPresenter().queryConsumer(req);
    }

    public void loadData() {
        // The search text is read and trimmed at call time, so each load-more page uses what the
        // box holds now.
        searchReq = new SearchReq();
        searchReq.setSearchContent(activity.et_search.getText().toString().trim());
        searchReq.setPage(page);
        searchReq.setPageSize(50);
        searchReq.setSortType("zh");
        getPresenter().getVideoList(searchReq);
    }

    public void refreshData() {
        // Sets both the local and the field so that item taps pass this request on; page is reset
        // here as well.
        SearchReq req = searchReq = new SearchReq();
        req.setSearchContent(activity.et_search.getText().toString().trim());
        page = 1;
        req.setPage(page);
        req.setPageSize(50);
        req.setSortType("zh");
        getPresenter().getVideoList(req);
        loadDataConsumer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private SearchReq searchReq;
    @Override
    public void getVideoList(List<VideoItem> datas) {
        // Both indicators are stopped because this reply can answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The page is recorded only on success. If the first load fails, page drops to 0, the next
        // load-more asks for page 1, and that reply clears the list.
        loadedPage = page;
        if (page == 1)
            this.list.clear();
        // A null or empty reply adds nothing; on page 1 this leaves the grid empty.
        if(datas != null && datas.size() > 0){
            this.list.addAll(datas);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getVideoListFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        page = loadedPage;
    }

    @Override
    public void queryConsumer(List<NoFollowListRlt> datas) {
        listRecommend.clear();
        if(datas != null && datas.size() > 0){
            for(NoFollowListRlt rlt : datas){
                // Every fetched entry starts as not followed (focus 0), whatever the server sent,
                // so doFocus will offer it.
                rlt.setFocus(0);
            }
            this.listRecommend.addAll(datas);
        }
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void follow(String rsp, CommonReq req) {
        // The item and its new focus come from the original request, not from the response text.
        updateItem(req.getBuid(),req.getType());
    }

    public void updateItem(String buid,String type) {
        for(NoFollowListRlt rlt : listRecommend){
            // Stops at the first entry whose id matches; with no match nothing changes, but the
            // adapter is still refreshed.
            if(buid.equals(rlt.getId())){
                rlt.setFocus(Integer.parseInt(type));
                break;
            }
        }
        recommendAdapter.notifyDataSetChanged();
    }
}
