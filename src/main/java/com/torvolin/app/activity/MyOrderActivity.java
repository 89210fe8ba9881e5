/*
 * Lists the user's orders in a RecyclerView with pull-to-refresh and load-more. initView builds
 * the adapter over the shared models list and sends the first request through applyFunc, which
 * pull-to-refresh and load-more also call. onSuccess clears the list when page is 0, converts each
 * returned item in setData, and tells the adapter when no more data is expected. onError only
 * stops the spinner and shows the message.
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
import com.torvolin.app.adapter.MyOrderAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MyOrderModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单(查看物流状态)
 */
public class MyOrderActivity extends BaseActivity implements RequestCallback, SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_toolbar_title)
    TextView titleTv;
    @ViewInject(R.id.myOrderList)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_myorder_list_refresh)
    SwipeRefreshLayout refreshLayout;
    private MyOrderAdapter adapter;
    /**
     * Stays 0 in this class; it is passed to the adapter and is the argument of every myOrderData
     * call.
     */
    int what = 0;
    private List<MyOrderModel> models = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_myorder;
    }

    @Override
    public void initTitle() {
        titleTv.setText("我的订单");
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // Shows the spinner before the first request; onSuccess and onError both turn it off.
        refreshLayout.setRefreshing(true);
        // models is handed to the adapter here, so onSuccess and setData change this same list in
        // place rather than replacing it.
        adapter = new MyOrderAdapter(R.layout.item_myorder, models, this,what);
        adapter.openLoadAnimation();
        adapter.openLoadMore(30, true);
        // Load-more and pull-to-refresh both call applyFunc, so both send the same request, which
        // has no page: setData turns load-more off once the whole list is shown.
        adapter.setOnLoadMoreListener(() -> applyFunc());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        applyFunc();
    }

    public void applyFunc() {
        HttpManager.myOrderData(this,what,this);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onSuccess(int page, ResultItem item) {
        refreshLayout.setRefreshing(false);
        if (1 == item.getIntValue("status")) {
            // Only a page 0 reply empties the list first; any other page appends to it.
            if (page == 0) {
                models.clear();
            }
            List<ResultItem> resultItems = item.getItems("data");
            // An empty data list, like a status other than 1, ends load-more without adding rows.
            if (!Utils.isEmpty(resultItems)) {
                setData(resultItems);
            } else {
                adapter.notifyDataChangedAfterLoadMore(false);
            }
        } else {
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public void onError(int code, String msg) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * Builds one MyOrderModel per item, copying each string field by its key and keeping goods as
     * a nested ResultItem.
     */
    private void setData(List<ResultItem> res) {
        for (ResultItem item : res) {
            MyOrderModel model = new MyOrderModel();
            model.setId(item.getString("id"));
            model.setOrder(item.getString("order"));
            model.setUser(item.getString("user"));
            model.setGoods_info(item.getString("goods_info"));
            model.setNumber(item.getString("number"));
            model.setExpress(item.getString("express"));
            model.setExpress_num(item.getString("express_num"));
            model.setState(item.getString("state"));
            model.setCreatetime(item.getString("createtime"));
            model.setGoods(item.getItem("goods"));
            models.add(model);
        }
        // The reply holds every order (myOrderData sends no page), so false: no further page is
        // asked for.
        adapter.notifyDataChangedAfterLoadMore(false);
    }

    @Override
    public void onRefresh() {
        applyFunc();
    }
}
