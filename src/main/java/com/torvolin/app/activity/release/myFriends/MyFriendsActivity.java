/*
 * Shows the signed-in user's friends as a paged list plus a keyword search list, and collects the
 * users ticked in either list for ReleaseInfoActivity. The visibility of llSearch acts as the mode
 * flag. queryUser() reads it to choose the page counter and keyword, the refresh and load-more
 * listeners read it to move the right counter, and the response callback queryUser(MyFriendsRlt)
 * reads it again to pick which adapter to fill. Ticks from both adapters go into one map keyed by
 * user id. The OK button copies that map into static fields of ReleaseInfoActivity before closing.
 */
package com.torvolin.app.activity.release.myFriends;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.app.R;
import com.torvolin.app.activity.release.ReleaseInfoActivity;
import com.torvolin.app.adapter.FollowlistAdater2;
import com.torvolin.app.base.AppBaseActivity;
import com.torvolin.app.model.SearchModel;
import com.torvolin.app.callback.OnSearchItemClickListener;
import com.torvolin.app.common.ActivityManager;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.model.AttentionModel;
import com.torvolin.app.entity.result.FriendsItem;
import com.torvolin.app.entity.result.MyFriendsRlt;
import com.torvolin.app.view.AutoEndEditText2;
import com.torvolin.app.view.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFriendsActivity extends AppBaseActivity<IMyFriendsPresenter> implements IMyFriendsView {

    private static final String TAG = "MyFriendsActivity";
    @BindView(R.id.tv_focusNum)
    TextView tvFocusNum;
    @BindView(R.id.et_search)
    AutoEndEditText2 mAutoEndEditText2;

    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xrv_data)
    RecyclerView xrvData;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.xrv_data_search)
    RecyclerView xrvDataSearch;
    @BindView(R.id.tv_ok)
    TextView tvOK;
    private FollowlistAdater2 adapter;
    private FollowlistAdater2 adapterSearch;
    /**
     * Read once, when the activity object is built, and reused as the uid of every request.
     */
    private LoginInfo loginInfo = IAppState.Factory.build().getLoginInfo();
    private ArrayList<AttentionModel> models = new ArrayList<>();
    private ArrayList<AttentionModel> modelsSearch = new ArrayList<>();
    private int page = 1;
    private int searchPage = 1;
    /**
     * Each request asks for 50 rows. Refresh resets the visible list's page to 1 and every new
     * keyword resets searchPage. page serves the full list, searchPage the search results.
     */
    private int pageSize = 50;
    /**
     * Selected users, id to display name, shared by both lists. A user ticked in search and in the
     * full list stays one entry. Its size drives the OK label.
     */
    private Map<String, String> mStringMap = new HashMap<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_myfriends);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        // initLayout must run first: it hides llSearch, so this first request takes page 1 and an
        // empty keyword.
        initLayout();
        queryUser();
    }

    @Override
    protected IMyFriendsPresenter initPresenter() {
        return new MyFriendsPresenter();
    }

    private void initLayout() {
        // Start in full-list mode, since every later branch keys off llSearch's visibility.
        llDefault.setVisibility(View.VISIBLE);
        xrvData.setVisibility(View.VISIBLE);
        //隐藏搜索结果
        llSearch.setVisibility(View.GONE);
        xrvDataSearch.setVisibility(View.GONE);


        adapter = new FollowlistAdater2(mContext, models);
        adapter.setOnSearchItemClickListener(new OnSearchItemClickListener() {
            @Override
            public void onSearchItemClick(SearchModel model) {
                // A followed model adds or overwrites its id and anything else drops it, so
                // ticking then unticking the same user leaves it out of the map.
                if (model.isFollow()) {
                    mStringMap.put(model.getId(), model.getName());
                } else {
                    mStringMap.remove(model.getId());
                }
                // The label carries the selection count, e.g. three ids gives 完成（3); an empty map
                // falls back to the bare label.
                if (mStringMap.size() > 0) {
                    tvOK.setText("完成（" + mStringMap.size() + ")");
                } else {
                    tvOK.setText("完成");
                }

            }

            @Override
            public void onSearchImageItemClick(int type, int position) {
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        xrvData.setLayoutManager(manager);
        xrvData.setAdapter(adapter);

        adapterSearch = new FollowlistAdater2(mContext, modelsSearch);
        adapterSearch.setOnSearchItemClickListener(new OnSearchItemClickListener() {
            @Override
            public void onSearchItemClick(SearchModel model) {
                // Same bookkeeping as the full list, writing into the same map, so the count spans
                // both lists.
                if (model.isFollow()) {
                    mStringMap.put(model.getId(), model.getName());
                } else {
                    mStringMap.remove(model.getId());
                }
                if (mStringMap.size() > 0) {
                    tvOK.setText("完成（" + mStringMap.size() + ")");
                } else {
                    tvOK.setText("完成");
                }

            }

            @Override
            public void onSearchImageItemClick(int type, int position) {
                // Tapping an image in a search row returns to full-list mode without a request;
                // searchPage keeps its value.
                llDefault.setVisibility(View.VISIBLE);
                xrvData.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                xrvDataSearch.setVisibility(View.GONE);
            }
        });
        LinearLayoutManager searchManager = new LinearLayoutManager(mContext);
        xrvDataSearch.setLayoutManager(searchManager);
        xrvDataSearch.setAdapter(adapterSearch);




        mAutoEndEditText2.setOnEditChangeToQuery(new AutoEndEditText2.OnEditChangeToQuery() {
            @Override
            public void doQuery(String key) {
                // An empty key returns to the full list without a request, so its earlier rows
                // stay. A non-empty key switches modes first so queryUser picks searchPage and
                // sends the text, and the reset to 1 makes the response replace the old search
                // rows.
                if (TextUtils.isEmpty(key)) {
                    llDefault.setVisibility(View.VISIBLE);
                    xrvData.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    xrvDataSearch.setVisibility(View.GONE);
                } else {
                    llDefault.setVisibility(View.GONE);
                    xrvData.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    xrvDataSearch.setVisibility(View.VISIBLE);
                    searchPage = 1;
                    queryUser();
                }

            }
        });


        mAutoEndEditText2.setOnDeleteListener(new ClearEditText.OnDeleteListener() {
            @Override
            public void onDeleteClick() {
                // Clearing the box shows the search panel without a request, so it holds whatever
                // the last search returned.
                llDefault.setVisibility(View.GONE);
                xrvData.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                xrvDataSearch.setVisibility(View.VISIBLE);
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the counter of the mode on screen goes back to 1. The other list keeps its
                // paging.
                if (llSearch.getVisibility() == View.VISIBLE) {
                    searchPage = 1;
                } else {
                    page = 1;
                }
                queryUser();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The visible list's page advances before the request. The response appends because
                // that page is above 1.
                if (llSearch.getVisibility() == View.VISIBLE) {
                    searchPage++;
                } else {
                    page++;
                }
                queryUser();
            }
        });

    }


    private void queryUser() {
        // Only requests made while search results show send the search text, so the full list is
        // never narrowed by it.
        String key = llSearch.getVisibility() == View.VISIBLE ? mAutoEndEditText2.getText().toString() : "";
        CommonReq req = new CommonReq();
        req.setUid(loginInfo.getuId());
        // Example: in search mode after two load-mores searchPage is 3, so page 3 of the keyword
        // matches is asked for; in list mode page is sent instead.
        req.setPage(llSearch.getVisibility() == View.VISIBLE ? searchPage : page);
        req.setPageSize(pageSize);
        req.setKeyword(key);
        getPresenter().queryUser(req);
    }

    @OnClick({R.id.iv_closed, R.id.tv_ok})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_closed:
                finish();
                break;
            case R.id.tv_ok:
                // With nothing ticked the tap does nothing and the screen stays open.
                if (mStringMap.size() > 0) {
                    // userMap is merged into, keeping earlier entries, while keys and values are
                    // replaced with this screen's picks only. Both arrays are read back to back
                    // from the unchanged HashMap, so keys[i] and values[i] belong to the same
                    // user.
                    ReleaseInfoActivity.userMap.putAll(mStringMap);
                    ReleaseInfoActivity.keys = mStringMap.keySet().toArray(new String[0]);
                    ReleaseInfoActivity.values = mStringMap.values().toArray(new String[0]);
                    setUpdate(true);
                    closed();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the edit box's pending delayed runnable so it cannot run a query after teardown.
        // getHandler is null once the view is detached, hence the checks.
        if (mAutoEndEditText2.getHandler() != null && mAutoEndEditText2.getDelayRun() != null)
            mAutoEndEditText2.getHandler().removeCallbacks(mAutoEndEditText2.getDelayRun());
        ActivityManager.removeActivity(this);
        super.onDestroy();

    }


    @Override
    public void queryUser(MyFriendsRlt rlt) {
        // Both spinners are stopped whatever started the request, so neither stays spinning after
        // a response.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // This local list shadows the field and holds only the rows of this response.
        List<AttentionModel> models = new ArrayList<>();
        // A null result leaves the list empty, which on page 1 clears the shown rows.
        if (rlt != null) {
            for (FriendsItem item : rlt.getList()) {
                AttentionModel model = new AttentionModel();
                // The id becomes a String by concatenation, matching the String keys of the
                // selection map.
                model.setId(item.getId() + "");
                model.setName(item.getNickname());
                model.setIconUrl(item.getHeadpic());
                models.add(model);
            }
        }


        // The mode is read when the response arrives, so a switch made while the request was in
        // flight sends these rows to the newly shown list.
        if (llSearch.getVisibility() == View.VISIBLE) {
            // Page 1 replaces the search rows and later pages append.
            if (searchPage == 1) {
                adapterSearch.refreshData(models);
            } else {
                adapterSearch.addData(models);
            }
        } else {
            if (rlt != null) {
                // The header count changes only for a positive count; a blank or zero count leaves
                // the old text.
                if (!TextUtils.isEmpty(rlt.getCount())) {
                    if (Integer.parseInt(rlt.getCount()) > 0) {
                        String count = rlt.getCount();
                        tvFocusNum.setText(count + "个关注");
                    }
                }
            }
            // Page 1 replaces the rows and later pages append, as for search results.
            if (page == 1) {
                adapter.refreshData(models);
            } else {
                adapter.addData(models);
            }
        }
    }
}
