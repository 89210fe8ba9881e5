/*
 * Shows a two-column grid of goods items fetched through HttpManager.goodInfo and parsed from a
 * JSON reply. initView wires the XRecyclerView to the adapter and to this activity as its loading
 * listener, then makes the first request. Pull-to-refresh and load-more both call quest(0).
 * Replies come back to onSuccess, which turns each element of the data array into a
 * PreviewShopModel and hands the batch to the adapter. onError only stops the spinners and shows
 * the error text.
 */
package com.torvolin.app.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.PreviewShopAdapter;
import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.PreviewShopModel;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreviewShopActivity extends BaseActivity implements RequestStringCallback, XRecyclerView.LoadingListener {

    private PreviewShopAdapter adapter;

    @ViewInject(R.id.preview_shop_list)
    XRecyclerView recyclerView;
    private int page = 1;
    private int what = -1;

    /**
     * Bound to the close view only; tapping it finishes the activity.
     */
    @OnClick({R.id.xclose})
    public void onClick(View view) {
        if (view.getId() == R.id.xclose) {
            finish();
        }
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        adapter = new PreviewShopAdapter(getContext(), 2);
        // The grid has two columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshProgressStyle(25);//设置下拉刷新的样式
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        quest(0);
    }

    /**
     * Sends the goods request with the given value as goodInfo's second argument and -1 as its
     * third, with this activity receiving the reply.
     */
    private void quest(int page) {
        HttpManager.goodInfo(this, page, -1, this);
    }

    @Override
    public Toolbar getToolBar() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_shop;
    }

    @Override
    public void onSuccess(int request, String result) {
        // Both indicators are stopped before parsing, so neither keeps spinning when the status
        // check or the parsing returns early.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        try {
            JSONObject resultObject = new JSONObject(result);
            // A status other than 1 shows the server's msg and leaves the list as it is.
            if (1 != resultObject.getInt("status")) {
                ToastUtils.showShortToast(PreviewShopActivity.this, resultObject.getString("msg"));
                return;
            }
            JSONArray data = resultObject.getJSONArray("data");
            List<PreviewShopModel> models = new ArrayList<>();

            // When data is empty the adapter is not called, so the items already shown stay on
            // screen.
            if (!Utils.isEmpty(data)) {
                for (int i = 0; i < data.length(); i++) {
                    // Each element must be an object holding every key read below. getInt,
                    // getString and getJSONArray throw on a missing key, which ends the loop
                    // before the adapter is called, so the whole batch is dropped.
                    JSONObject item = (JSONObject) data.get(i);
                    PreviewShopModel model = new PreviewShopModel();
                    model.setId(item.getInt("id"));
                    model.setTitle(item.getString("title"));
                    model.setName(item.getString("name"));
                    model.setType(item.getString("type"));
                    model.setNumber(item.getString("number"));
                    model.setAddress(item.getString("address"));
                    model.setLogs(item.getJSONArray("logs"));
                    model.setInfo(item.getString("info"));
                    model.setMoney(item.getString("money"));
                    model.setCoin(item.getString("coin"));
                    model.setCount(item.getString("count"));
                    models.add(model);
                }
                // Request code 0 replaces the list; any other code appends to it.
                if (request == 0) {
                    adapter.refreshData(models);
                } else {
                    adapter.loadData(models);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(int request, String error) {
        // Like onSuccess, stops both loading indicators first, then toasts the error text.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        ToastUtils.showShortToast(this, error);
    }

    @Override
    public void onRefresh() {
        // Refresh resets page to 1, then requests with 0, which onSuccess treats as a replace.
        page = 1;
        quest(0);
    }

    @Override
    public void onLoadMore() {
        page++;
        // id -1 always returns the whole list, so load-more replaces it instead of appending it
        // again.
        quest(0);
    }
}
