/*
 * Shows goods that can be exchanged, with a horizontal row of categories on top and a two-column
 * grid of items below that can be refreshed and paged. initView first loads the categories through
 * HttpManager.goodType. When at least one category comes back, the first becomes currentType and
 * the grid's first page is requested. Picking a category, pulling down and scrolling to the end
 * all go through requestMerchandises, which calls HttpManager.goodList with currentType and the
 * shared page counter. onSuccess replaces the grid for method -1 and appends for any other value,
 * and onError rolls page back after a failed load-more.
 */
package com.torvolin.app.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.MerchandiseAdapter;
import com.torvolin.app.adapter.MerchandiseTypeAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MerchandiseModel;
import com.torvolin.app.model.MerchandiseTypeModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品兑换界面
 */

public class MerchandiseConvertActivity extends BaseActivity implements XRecyclerView.LoadingListener, RequestCallback, MerchandiseTypeAdapter.OnMerchandiseTypeItemClickListener {
    @ViewInject(R.id.id_merchandise_topReycler)
    RecyclerView topRecycler;
    @ViewInject(R.id.id_merchandise_bottomReycler)
    XRecyclerView bottomRecycler;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    private MerchandiseTypeAdapter typeAdapter;

    private MerchandiseAdapter merchandiseAdapter;
    private LinearLayoutManager topManager;
    private GridLayoutManager bottomManager;

    /**
     * Paging state shared by the refresh and load-more paths: -1 marks a refresh that restarts at
     * page 1, and 1 marks load-more. Requests use the literal passed to requestMerchandises, not
     * this field.
     */
    private int what = -1;
    private int page = 1;

    @Override
    public void initTitle() {
        titleTv.setText("商品兑换");
        toolbar.setNavigationOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchandise_convert;
    }

    @Override
    public void initView() {
        topManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        topRecycler.setLayoutManager(topManager);
        typeAdapter = new MerchandiseTypeAdapter(this);
        typeAdapter.setOnMerchandiseTypeItemClickListener(this);
        topRecycler.setAdapter(typeAdapter);

        bottomManager = new GridLayoutManager(this, 2);
        bottomRecycler.setLayoutManager(bottomManager);
        merchandiseAdapter = new MerchandiseAdapter(this);
        bottomRecycler.setAdapter(merchandiseAdapter);
        bottomRecycler.setRefreshProgressStyle(25);
        bottomRecycler.setLoadingListener(this);

        // The category request has its own anonymous callback with id 0, so its replies never
        // reach the activity's onSuccess, which handles only goods lists.
        HttpManager.goodType(this, 0, new RequestCallback() {
            @Override
            public void onSuccess(int method, ResultItem response) {
                if (1 != response.getIntValue("status")) {
                    ToastUtils.showLongToast(MerchandiseConvertActivity.this, response.getString("msg"));
                    return;
                }
                List<ResultItem> items = response.getItems("data");
                List<MerchandiseTypeModel> models = new ArrayList<>();
                if (!Utils.isEmpty(items)) {
                    for (ResultItem item : items) {
                        MerchandiseTypeModel model = new MerchandiseTypeModel();
                        model.setTypeID(item.getIntValue("id"));
                        model.setTypeName(item.getString("name"));
                        models.add(model);
                    }
                    // The first category is chosen by default. With an empty list, currentType
                    // stays null and no goods request is sent, so the grid stays empty.
                    currentType = models.get(0);
                    requestMerchandises(-1);
                }
                // The adapter is given the list even when it is empty, so the category row always
                // matches the latest reply.
                typeAdapter.refreshData(models);
            }

            @Override
            public void onError(int method, String msg) {
                ToastUtils.showLongToast(MerchandiseConvertActivity.this, msg);
            }
        });

    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onRefresh() {
        // Refresh resets paging. For example, after two load-mores page is 3, and this sets it
        // back to 1 before the request.
        what = -1;
        page = 1;
        requestMerchandises(-1);
    }

    /**
     * The parameter shadows the field and is the id that comes back as method in onSuccess.
     * If currentType is not set yet, no request is sent and the indicators are stopped.
     */
    private void requestMerchandises(int what) {
        if (currentType == null) {
            bottomRecycler.refreshComplete();
            bottomRecycler.loadMoreComplete();
            if (what == 1) {
                // Load-more has already incremented page, so it is undone here to keep page on the
                // last page actually loaded.
                page--;
            }
            return;
        }
        HttpManager.goodList(this, what, currentType.getTypeID(), page, this);
    }

    @Override
    public void onLoadMore() {
        what = 1;
        // page is raised before the request. requestMerchandises and onError lower it again if the
        // request can't be sent or fails.
        page++;
        requestMerchandises(1);
    }

    @Override
    public void onSuccess(int method, ResultItem response) {
        // Both indicators are stopped on every reply, so it doesn't matter which of them started.
        bottomRecycler.refreshComplete();
        bottomRecycler.loadMoreComplete();
        if (1 != response.getIntValue("status")) {
            ToastUtils.showLongToast(MerchandiseConvertActivity.this, response.getString("msg"));
            return;
        }
        List<ResultItem> items = response.getItems("data");
        List<MerchandiseModel> models = new ArrayList<>();
        if (!Utils.isEmpty(items)) {
            for (ResultItem item : items) {
                MerchandiseModel model = new MerchandiseModel();
                model.setMerchandiseID(item.getIntValue("id"));
                model.setMerchandiseLogo(item.getString("logs"));
                model.setMerchandiseName(item.getString("name"));
                model.setMerchandiseNum(item.getIntValue("count"));
                model.setType(item.getIntValue("type"));
                model.setMerchandiseMoney(item.getIntValue("coin"));
                models.add(model);
            }
        }
        // Method -1 is a refresh, so the returned items replace the grid; an empty refresh reply
        // clears it. Any other method appends the items.
        if (method == -1) {
            merchandiseAdapter.refreshData(models);
        } else {
            merchandiseAdapter.loadData(models);
        }
    }

    @Override
    public void onError(int method, String msg) {
        bottomRecycler.refreshComplete();
        bottomRecycler.loadMoreComplete();
        // Undoes the load-more increment. For example, a failed page 2 drops page back to 1, so
        // the next scroll asks for page 2 again.
        if (method == 1) {
            page--;
        }
        ToastUtils.showLongToast(MerchandiseConvertActivity.this, msg);
    }

    /**
     * The category whose goods are shown. It is null until goodType returns one or the user taps
     * one.
     */
    MerchandiseTypeModel currentType;

    @Override
    public void onMerchandiseTypeItemClick(MerchandiseTypeModel model) {
        // Tapping a category switches currentType and restarts from page 1 through onRefresh.
        currentType = model;
        onRefresh();
    }
}
