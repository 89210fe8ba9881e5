/*
 * Popup that lets the user pick people from a paged default user list, or from paged keyword
 * search results, and hands the picked ids and names back through SelectedUserCallback. Both lists
 * write into one selection map keyed by user id, so a pick counts once whichever list it came from
 * and updates the confirm label. Default-list requests use this window as their callback, while
 * search requests use an inline callback bound to the search list. Refresh and load-more from
 * either list are routed by whether the default panel is shown. The first default page is
 * requested from the constructor.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolin.app.R;
import com.torvolin.app.adapter.FollowlistAdater2;
import com.torvolin.app.callback.OnSearchItemClickListener;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.AttentionModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.SearchModel;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FocusUserWindow extends PopupWindow implements RequestCallback, XRecyclerView.LoadingListener {
    @ViewInject(R.id.xrv_data)
    XRecyclerView xrvData;
    private FollowlistAdater2 adapter;
    private ArrayList<AttentionModel> models = new ArrayList<>();
    /**
     * Page counters start at 1: a response for page 1 replaces its list, and any later page
     * appends to it.
     */
    private int pageDefault = 1;
    private Context context;

    @ViewInject(R.id.ll_default)
    LinearLayout llDefault;

    @ViewInject(R.id.et_search)
    public AutoEndEditText2 mAutoEndEditText2;//搜索
    @ViewInject(R.id.xrv_data_search)
    XRecyclerView xrvDataSearch;
    private FollowlistAdater2 adapterSearch;
    private ArrayList<AttentionModel> modelsSearch = new ArrayList<>();
    private int pageSearch = 1;
    @ViewInject(R.id.ll_search)
    LinearLayout llSearch;

    @ViewInject(R.id.tv_focusNum)
    TextView tvFocusNum;

    @ViewInject(R.id.tv_ok)
    TextView tvOK;

    @ViewInject(R.id.tv_title)
    TextView titleTv;

    /**
     * Selected users keyed by id, with the display name as value. Since it is a HashMap, the
     * callback order is unspecified, but keySet and values of the unchanged map iterate in
     * matching order.
     */
    private Map<String, String> mStringMap = new HashMap<>();

    /**
     * Injection has to happen before initView, because initView uses the injected views and
     * immediately issues the first request.
     */
    public FocusUserWindow(Context context) {
        super(context);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radius_border_white));
        this.context = context;
        setAnimationStyle(R.style.PopupAnimation);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_selected_user, null, false);
        setContentView(rootView);
        ViewUtils.inject(this, rootView);
        initView();
    }

    public void setSelectedUserCallback(SelectedUserCallback selectedUserCallback) {
        mSelectedUserCallback = selectedUserCallback;
    }

    private SelectedUserCallback mSelectedUserCallback;

    private void initView() {

        // Starts in default mode: the default panel and list are visible, and the search panel and
        // list are hidden.
        llDefault.setVisibility(View.VISIBLE);
        xrvData.setVisibility(View.VISIBLE);

        llSearch.setVisibility(View.GONE);
        xrvDataSearch.setVisibility(View.GONE);


        adapter = new FollowlistAdater2(context, models);
        adapter.setOnSearchItemClickListener(new OnSearchItemClickListener() {
            @Override
            public void onSearchItemClick(SearchModel model) {
                // Toggling an item adds or removes its id. The label then shows the count, e.g.
                // three picks show the base text followed by the count 3, and zero picks show the
                // base text alone.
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
            public void onSearchImageItemClick(int selectPosition, int position) {

            }
        });
        xrvData.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        xrvData.setLayoutManager(layoutManager);
        xrvData.setAdapter(adapter);

        xrvData.setRefreshProgressStyle(25);
        xrvData.setLoadingMoreEnabled(true);
        xrvData.setLoadingListener(this);


        // The search list has its own adapter and backing list but writes into the same selection
        // map, so a user picked in search stays counted after switching back.
        adapterSearch = new FollowlistAdater2(context, modelsSearch);
        adapterSearch.setOnSearchItemClickListener(new OnSearchItemClickListener() {
            @Override
            public void onSearchItemClick(SearchModel model) {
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
            public void onSearchImageItemClick(int selectPosition, int position) {
                // Tapping an image item in the search results switches back to default mode.
                llDefault.setVisibility(View.VISIBLE);
                xrvData.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                xrvDataSearch.setVisibility(View.GONE);
            }
        });
        xrvDataSearch.setItemAnimator(null);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        xrvDataSearch.setLayoutManager(layoutManager2);
        xrvDataSearch.setAdapter(adapterSearch);
        xrvDataSearch.setRefreshProgressStyle(25);
        xrvDataSearch.setLoadingMoreEnabled(true);
        xrvDataSearch.setLoadingListener(this);


        // An empty query returns to default mode. Any other text switches to search mode and
        // restarts the search at page 1 with the current text.
        mAutoEndEditText2.setOnEditChangeToQuery(new AutoEndEditText2.OnEditChangeToQuery() {
            @Override
            public void doQuery(String s) {
                if (TextUtils.isEmpty(s)) {
                    llDefault.setVisibility(View.VISIBLE);
                    xrvData.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    xrvDataSearch.setVisibility(View.GONE);
                } else {
                    llDefault.setVisibility(View.GONE);
                    xrvData.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    xrvDataSearch.setVisibility(View.VISIBLE);
                    pageSearch = 1;
                    queryUser();
                }
            }
        });
        // The delete action shows the search panel and list and hides the default ones; it issues
        // no request.
        mAutoEndEditText2.setOnDeleteListener(new ClearEditText.OnDeleteListener() {
            @Override
            public void onDeleteClick() {
                llDefault.setVisibility(View.GONE);
                xrvData.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                xrvDataSearch.setVisibility(View.VISIBLE);
            }
        });


        // The first default request runs with pageDefault still at 1, so its response replaces the
        // list.
        queryUserDefault();
    }


    @OnClick({R.id.iv_closed, R.id.tv_ok})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_closed) {
            // Removes any delayed query the search box has posted, so a queued search is not run
            // after the window is dismissed.
            if (mAutoEndEditText2.getHandler() != null && mAutoEndEditText2.getDelayRun() != null) {
                mAutoEndEditText2.getHandler().removeCallbacks(mAutoEndEditText2.getDelayRun());
            }
            dismiss();
        } else if (id == R.id.tv_ok) {
            // With picks, the ids, the names and the live map go to the callback, and the window
            // stays open. With no picks, the window cancels any queued query and closes.
            if (mStringMap.size() > 0) {
                if (mSelectedUserCallback != null) {
                    String[] ids = mStringMap.keySet().toArray(new String[]{});
                    String[] names = mStringMap.values().toArray(new String[]{});
                    mSelectedUserCallback.selectedUser(ids, names, mStringMap);
                }

            } else {
                if (mAutoEndEditText2.getHandler() != null && mAutoEndEditText2.getDelayRun() != null) {
                    mAutoEndEditText2.getHandler().removeCallbacks(mAutoEndEditText2.getDelayRun());
                }
                dismiss();
            }

        }
    }

    @Override
    public void onSuccess(int action, ResultItem result) {
        xrvData.loadMoreComplete();
        xrvData.refreshComplete();

        if (1 != result.getIntValue("status")) {
            ToastUtils.showShortToast(context, result.getString("msg"));
            return;
        }

        ResultItem dataItem = result.getItem("data");
        if (null != dataItem) {
            String countStr = dataItem.getString("count");
            // The count string comes straight from the response, e.g. "12" shows as 12 followed by
            // the label suffix.
            tvFocusNum.setText(countStr + "个关注");

            List<ResultItem> itemList = dataItem.getItems("list");
            List<AttentionModel> list = new ArrayList<>();
            // Each entry's id, nickname and headpic become one AttentionModel. Page 1 replaces the
            // adapter data and later pages append, e.g. page 3 adds up to 10 more rows.
            if (!Utils.isEmpty(dataItem)) {
                for (ResultItem item : itemList) {
                    AttentionModel model = new AttentionModel();

                    model.setId(item.getString("id"));
                    model.setName(item.getString("nickname"));
                    model.setIconUrl(item.getString("headpic"));

                    list.add(model);
                }

                if (pageDefault == 1) {
                    adapter.refreshData(list);
                } else {
                    adapter.loadData(list);
                }
            }

        } else {
            ToastUtils.showShortToast(context, result.getString("msg"));
        }
    }

    @Override
    public void onError(int action, String errorMsg) {
        xrvData.loadMoreComplete();
        xrvData.refreshComplete();

        ToastUtils.showShortToast(context, errorMsg);
    }


    /**
     * The default query uses action 1, page size 10 and an empty keyword, and passes this window
     * as the callback.
     */
    private void queryUserDefault() {
        HttpManager.queryUser(context, 1, this, pageDefault, 10, "");
    }

    /**
     * The keyword is read at call time, so load-more pages use whatever text is in the search box
     * at that moment.
     */
    private void queryUser() {
        String keyword = mAutoEndEditText2.getText().toString();
        // This callback mirrors onSuccess but targets the search list and its adapter, and leaves
        // the count label unchanged.
        HttpManager.queryUser(context, 1, new RequestCallback() {
            @Override
            public void onSuccess(int action, ResultItem result) {
                xrvDataSearch.loadMoreComplete();
                xrvDataSearch.refreshComplete();

                if (1 != result.getIntValue("status")) {
                    ToastUtils.showShortToast(context, result.getString("msg"));
                    return;
                }

                ResultItem dataItem = result.getItem("data");
                if (null != dataItem) {

                    List<ResultItem> itemList = dataItem.getItems("list");
                    List<AttentionModel> list = new ArrayList<>();
                    if (!Utils.isEmpty(dataItem)) {
                        for (ResultItem item : itemList) {
                            AttentionModel model = new AttentionModel();

                            model.setId(item.getString("id"));
                            model.setName(item.getString("nickname"));
                            model.setIconUrl(item.getString("headpic"));

                            list.add(model);
                        }

                        if (pageSearch == 1) {
                            adapterSearch.refreshData(list);
                        } else {
                            adapterSearch.loadData(list);
                        }
                    }

                } else {
                    ToastUtils.showShortToast(context, result.getString("msg"));
                }
            }

            @Override
            public void onError(int action, String errorMsg) {
                xrvDataSearch.loadMoreComplete();
                xrvDataSearch.refreshComplete();

                ToastUtils.showShortToast(context, errorMsg);
            }
        }, pageSearch, 10, keyword);
    }

    @Override
    public void onRefresh() {
        if (llDefault.isShown()) {
            pageDefault = 1;
            queryUserDefault();
        } else {
            pageSearch = 1;
            queryUser();
        }
    }

    @Override
    public void onLoadMore() {
        if (llDefault.isShown()) {
            pageDefault++;
            queryUserDefault();
        } else {
            pageSearch++;
            queryUser();
        }
    }


    /**
     * ids[i] pairs with names[i] because both arrays come from iterating the same map. stringMap
     * is the window's own selection map, not a copy.
     */
    public interface SelectedUserCallback {
        void selectedUser(String[] ids, String[] names, Map<String, String> stringMap);
    }

}
