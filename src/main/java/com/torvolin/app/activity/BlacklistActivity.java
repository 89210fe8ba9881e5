/*
 * Lists blocked users page by page in an XRecyclerView backed by BlackListAdapter. The int passed
 * to quest comes back as the request code in the callbacks: 0 means refresh and replaces the
 * adapter's data, and 1 means load-more and appends to it. onRefresh resets page to 1 and
 * onLoadMore advances it, and every response stops both the refresh and load-more indicators.
 */
package com.torvolin.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.BlackListAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.BlackInfo;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivity extends BaseActivity implements RequestCallback, XRecyclerView.LoadingListener {
    @ViewInject(R.id.id_black_list_recycler)
    XRecyclerView recyclerView;
    private BlackListAdapter adapter;
    /**
     * Sent with every request. It is set to 1 on refresh and incremented on load-more.
     */
    private int page = 1;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.noDataTips)
    TextView noDataTips;
    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initTitle() {
        titleTv.setText("黑名单管理");
    }

    @Override
    public void initView() {
        adapter = new BlackListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        // The first load takes the refresh path with code 0 while page is still 1.
        quest(0);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * type is passed as the request code, so it comes back as requestCode in onSuccess and
     * onError.
     */
    private void quest(int type) {
        HttpManager.blackList(this, type, this, page);
    }

    @Override
    public void onSuccess(int requestCode, ResultItem item) {
        // Both stop calls run on every response, so whichever indicator is active gets cleared.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (1 == item.getIntValue("status")) {
            List<ResultItem> items = item.getItems("data");
            if (!Utils.isEmpty(items)) {
                if(items.size() > 0){
                    // The empty-data hint is hidden here and shown again when a refresh
                    // returns no rows.
                    noDataTips.setVisibility(View.GONE);
                }
                List<BlackInfo> list = new ArrayList<>();
                for (ResultItem resultItem : items) {
                    BlackInfo blackInfo = new BlackInfo();
                    blackInfo.setBlackID(resultItem.getIntValue("id"));
                    blackInfo.setUid(resultItem.getIntValue("uid"));
                    blackInfo.setHeader(resultItem.getString("headpic"));
                    // mcid is stored with an "@" prefix already attached.
                    blackInfo.setMcID("@" + resultItem.getString("mcid"));
                    blackInfo.setNick(resultItem.getString("nickname"));
                    list.add(blackInfo);
                }
                // Code 0 replaces the whole list, and any other code appends the new rows.
                if (requestCode == 0) {
                    adapter.refreshData(list);
                } else {
                    adapter.loadMoreData(list);
                }
            } else if (requestCode == 0) {
                // An empty first page clears the adapter and shows the hint, while an empty
                // load-more page changes nothing.
                adapter.refreshData(new ArrayList<BlackInfo>());
                noDataTips.setVisibility(View.VISIBLE);
            }
        } else {
            // A non-1 status only shows the server message and leaves the list as it is.
            ToastUtils.showShortToast(this, item.getString("msg"));
        }
    }

    @Override
    public void onError(int requestCode, String msg) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // A failure only stops the indicators and shows the message, and page keeps its
        // incremented value.
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onRefresh() {
        page = 1;
        quest(0);
    }

    @Override
    public void onLoadMore() {
        page++;
        quest(1);
    }
}
