/*
 * Shows a paged two-column grid of video items fetched for the logged-in user. When the first page
 * comes back empty, it switches to a list of recommended users, who can be followed one at a time
 * or all at once. Requests go to the presenter through loadData, loadRecommendData and the follow
 * calls, and answers come back through setDynamic, setNoFollowList, followUsers and follow. page
 * decides whether an answer replaces or extends list, and commonReq keeps the last feed request
 * for the player screen.
 */
package com.torvolin.app.fragment.focus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.adapter.GridVideo2Adapter;
import com.torvolin.app.adapter.RecommendAdapter;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.FollowUsersReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.entity.result.VideoRlt;
import com.torvolin.app.fragment.mine.OnViewItemClickListener;
import com.torvolin.app.fragment.mine.bofang.BofangActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FocusFragment extends AppBaseFragment<IFocusPresenter> implements IFocusView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_recommend)
    LinearLayout ll_recommend;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    /**
     * Last feed request sent by loadData, whose page, type and uid onItemClick copies; it stays
     * null until loadData has run with a login.
     */
    private CommonReq commonReq;
    private GridVideo2Adapter adapter = null;
    private RecommendAdapter recommendAdapter = null;
    /**
     * Page to request next, starting at 1. Refresh, a follow-all result and a login change reset
     * it to 1, and load-more raises it before loading.
     */
    private int page = 1;
    /**
     * This is read once when the fragment is constructed. onResume reads it again and reloads when
     * the logged-in user has changed.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
    /**
     * Feed items shown in the grid, passed whole to the player screen on a tap.
     */
    private ArrayList<VideoItem> list = new ArrayList<>();
    /**
     * Recommended users shown in recyclerView2; each item's focus value decides whether tapping it
     * sends a follow request.
     */
    private List<NoFollowListRlt> listRecommend = new ArrayList<>();

    public static FocusFragment newInstance() {
        return new FocusFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IFocusPresenter initPresenter() {
        return new FocusPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_current_location, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GridVideo2Adapter(mContext, list);
        // A tap opens BofangActivity with the whole list, the tapped index and a SearchReq copied
        // from commonReq's page, type and uid.
        adapter.setOnViewItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(int index) {
                SearchReq request = new SearchReq();
                request.setPage(commonReq.getPage());
                request.setType(commonReq.getType());
                request.setUid(commonReq.getUid());

                Intent intent = new Intent(getContext(), BofangActivity.class);
                intent.putParcelableArrayListExtra("datas", list);
                intent.putExtra("index", index);
                intent.putExtra("request", request);
                intent.putExtra("fromPage", 4);
                getContext().startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes setDynamic clear list before adding the new items.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, so setDynamic sees a value above 1 and
                // appends; for example, after pages 1 and 2 the next load-more asks for page 3.
                page++;
                loadData();
            }
        });

        recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        recommendAdapter = new RecommendAdapter(mContext, listRecommend, false);
        recyclerView2.setAdapter(recommendAdapter);

        /**
         *获取到点击的item。
         * */
        recommendAdapter.setDoFocus(new RecommendAdapter.DoFocus() {
            @Override
            public void doFocus(NoFollowListRlt item) {
                // Login is checked against the current app state, but the uid sent below comes
                // from the loginInfo field.
                if (IAppState.Factory.build().getLoginInfo() == null) {
                    ((MainActivity) activity).toLogin();
                } else {
                    // Items whose focus is already 1 are skipped, so tapping an already-followed
                    // user sends nothing; updateItem sets focus after a successful follow.
                    if (item.getFocus() != 1) {
                        CommonReq commonReq = new CommonReq();
                        commonReq.setUid(loginInfo.getuId());
                        commonReq.setBuid(item.getUid() + "");
                        // Type "1" comes back through follow() and updateItem parses it into the
                        // item's new focus value.
                        commonReq.setType("1");
                        getPresenter().follow(commonReq);
                    }
                }
            }
        });

        // With a login, the feed is requested first, and recommendations load only if its first
        // page is empty. Without a login, recommendations load straight away with an empty uid.
        if (loginInfo != null) {
            loadData();
        } else {
            loadRecommendData();
        }

        return view;
    }

    /**
     * 加载关注数据
     */
    private void loadData() {
        // Without a login no request is sent, and only the refresh and load-more indicators are
        // stopped.
        if (loginInfo != null) {
            commonReq = new CommonReq();
            commonReq.setPage(page);
            commonReq.setType("1");
            commonReq.setUid(loginInfo.getuId());
            getPresenter().getDynamic(commonReq);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 加载推荐数据
     */
    private void loadRecommendData() {
        CommonReq commonReq = new CommonReq();
        // An empty uid is sent when nobody is logged in.
        commonReq.setUid(loginInfo != null ? loginInfo.getuId() : "");
        getPresenter().noFollowList(commonReq);
    }

    @OnClick({R.id.tv_rload, R.id.tv_allFocus, R.id.img_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rload:
                if (IAppState.Factory.build().getLoginInfo() == null) {
                    ((MainActivity) activity).toLogin();
                } else {
                    loadRecommendData();
                }
                break;
            case R.id.tv_allFocus:
                if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getuId())) {
                    if (listRecommend != null) {
                        // Every recommended uid and the login uid go through Integer.parseInt,
                        // which throws NumberFormatException for text that is not a whole number.
                        // An empty recommend list still sends a request, with an empty buidList.
                        List<Integer> buidList = new ArrayList<Integer>();
                        for (NoFollowListRlt item : listRecommend) {
                            buidList.add(Integer.parseInt(item.getUid()));
                        }
                        FollowUsersReq commonReq = new FollowUsersReq();
                        commonReq.setUid(Integer.parseInt(loginInfo.getuId()));
                        commonReq.setBuidList(buidList);
                        getPresenter().followUsers(commonReq);
                    }
                } else {
                    ((MainActivity) activity).toLogin();
                }
                break;
            case R.id.img_close:
                // Swaps back to the grid without reloading, so it shows whatever list already
                // holds, possibly nothing.
                recyclerView.setVisibility(View.VISIBLE);
                ll_recommend.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setDynamic(VideoRlt videoRlt) {
        // Both indicators are stopped first, so a refresh or load-more ends whether or not data
        // came back.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (videoRlt != null && videoRlt.getList() != null && videoRlt.getList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_recommend.setVisibility(View.GONE);

            // A first page replaces what was shown before
            if (page == 1) {
                list.clear();
            }
            list.addAll(videoRlt.getList());
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page hides the grid, shows the recommend panel and fetches
            // recommendations. An empty later page leaves list unchanged and only shows a message.
            if (page == 1) {
                recyclerView.setVisibility(View.GONE);
                ll_recommend.setVisibility(View.VISIBLE);
                loadRecommendData();
            } else {
                showMsg("没有更多数据.");
            }
        }
    }

    @Override
    public void setNoFollowList(List<NoFollowListRlt> noFollowListRlt) {
        // The list is cleared even when the result is empty, and the adapter is notified either
        // way.
        listRecommend.clear();
        if (noFollowListRlt != null && noFollowListRlt.size() > 0) {
            listRecommend.addAll(noFollowListRlt);
        }
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void followUsers(String s) {
        // A successful follow-all reloads the feed from page 1.
        page = 1;
        loadData();
    }

    @Override
    public void follow(String s, CommonReq commonReq) {
        // commonReq is the request this fragment handed to the presenter, so its buid and type
        // name the user who was just followed.
        updateItem(commonReq.getBuid(), commonReq.getType());
    }

    private void updateItem(String uid, String type) {
        // buid was built as item.getUid() + "", so the string comparison finds that item, and only
        // the first match is changed. For example, buid "42" with type "1" sets focus 1 on the
        // item whose uid is "42".
        for (NoFollowListRlt item : listRecommend) {
            if (uid.equals(item.getUid())) {
                item.setFocus(Integer.parseInt(type));
                break;
            }
        }
        // The adapter is notified even when no item matched.
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Picks up a login, logout or account switch that happened since loginInfo was last read.
        LoginInfo current = IAppState.Factory.build().getLoginInfo();
        // The condition is also true when both are null; loadData then only stops the indicators.
        // When the uids match, nothing reloads, so the onResume that follows onCreateView with the
        // same login does not load twice.
        if (null == loginInfo || null == current || !TextUtils.equals(loginInfo.getuId(), current.getuId())) {
            loginInfo = current;
            page = 1;
            loadData();
        }
    }
}
