/*
 * Shows the user's exchange records in a paged list with pull-to-refresh. Each request asks
 * getRPRecords for the current page with the filters "all" and "exchange". The adapter's load-more
 * callback raises page before requesting, and a refresh sets it back to 1. onSuccess clears the
 * list only for page 1, then either appends the parsed records or tells the adapter that no data
 * came.
 */
package com.torvolin.app.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.ExchangeRecordsAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ExchangeRecordsModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordsActivity extends BaseActivity implements RequestCallback,
        SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.exchange_records_list)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_message_list_refresh)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    /**
     * Passed as the request tag and never changed; onSuccess tells the first page from later ones
     * by page.
     */
    int what = 0;
    private ExchangeRecordsAdapter adapter;
    /**
     * One-based page number and the only thing that tells a first page from a later one in
     * onSuccess.
     */
    int page = 1;
    private List<ExchangeRecordsModel> models = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_records;
    }

    @Override
    public void initTitle() {
        titleTv.setText("抖吧币兑换记录");
    }


    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // The spinner is shown before the first request and hidden by either callback.
        refreshLayout.setRefreshing(true);
        adapter = new ExchangeRecordsAdapter(R.layout.item_exchange_records, models, this, what);
        adapter.openLoadAnimation();
        adapter.openLoadMore(30, true);
        adapter.setOnLoadMoreListener(() -> {
            page++;
            applyFunc();
        });

        adapter.setOnRecyclerViewItemClickListener((view, i) -> {
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // Loads page 1 once the list is wired up.
        applyFunc();
    }

    public void applyFunc() {
        HttpManager.getRPRecords(this, what, this, page, "all", "exchange");
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onSuccess(int what, ResultItem res) {
        refreshLayout.setRefreshing(false);
        // Both a non-1 status and an empty list pass false to the adapter; a filled page passes
        // true from setData.
        if (1 == res.getIntValue("status")) {
            if (page == 1) {
                // Clearing only on page 1 lets a refresh replace the list while later pages
                // append.
                models.clear();
            }
            List<ResultItem> lists = res.getItems("list");
            if (!Utils.isEmpty(lists)) {
                setData(lists);
            } else {
                adapter.notifyDataChangedAfterLoadMore(false);
            }
        } else {
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public void onError(int what, String error) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(this, error);
    }

    /**
     * Copies each item's fields into a model, with amount parsed as an int and the rest kept as
     * strings, then appends it to the adapter's shared models list.
     */
    private void setData(List<ResultItem> list) {
        for (ResultItem item : list) {
            ExchangeRecordsModel model = new ExchangeRecordsModel();

            model.setId(item.getString("id"));
            model.setUid(item.getString("uid"));
            model.setType(item.getString("type"));
            model.setAmount(item.getIntValue("amount"));
            model.setExpenditure_amount(item.getString("expenditure_amount"));
            model.setRatio(item.getString("ratio"));
            model.setHead_pic(item.getString("head_pic"));
            model.setNickname(item.getString("created"));
            model.setStatus(item.getString("status"));

            models.add(model);
        }

        adapter.notifyDataChangedAfterLoadMore(true);
    }

    @Override
    public void onRefresh() {
        // Only the page is reset here; the old rows stay until the first page's response clears
        // them.
        page = 1;
        applyFunc();
    }
}
