/*
 * Lists one of three money record histories, chosen by the intent action: 0 for the bill, 1 for
 * withdrawals, 2 for recharges. initTitle reads the action into what, and initView sets up the
 * list and refresh layout and fires the first request. request routes each call to payLog or
 * withdrawLog. Replies come back to onSuccess, which clears models on page 1 and lets setView turn
 * each item into a RecordModel according to what. models is the list handed to the adapter, so the
 * replies and the adapter share it.
 */
package com.torvolin.app.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.RecordAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.RecordModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity implements RequestCallback, SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_title_tv)
    TextView titleTv;
    @ViewInject(R.id.id_record_recycler)
    RecyclerView rfRecyclerView;
    @ViewInject(R.id.id_record_refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private RecordAdapter adapter;
    /**
     * Backing list given to the adapter. setView appends to it and onSuccess clears it on page 1.
     */
    private List<RecordModel> models = new ArrayList<>();
    /**
     * Record kind from the intent action (0 bill, 1 withdrawals, 2 recharges), fixed after
     * initTitle.
     */
    private int what = 0;
    /**
     * Page sent to payLog. It is 1 on first load and refresh and rises by one on each load-more.
     */
    int page=1;


    @Override
    public void initTitle() {
        String action = getIntent().getAction();
        if (!TextUtils.isEmpty(action)) {
            // An action that is not a decimal integer makes Integer.valueOf throw; a null or empty
            // action keeps 0.
            what = Integer.valueOf(action);
        }

        String title = "";
        // Any other value leaves the title empty and matches no case in request or setView.
        switch (what) {
            case 0:
                title = "我的账单";
                break;
            case 1:
                title = "提现记录";
                break;
            case 2:
                title = "充值记录";
                break;
        }
        titleTv.setText(title);
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new RecordAdapter(R.layout.item_record_list, models);
        rfRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rfRecyclerView.setLayoutManager(layoutManager);
        rfRecyclerView.setAdapter(adapter);
        refreshLayout.setRefreshing(true);
        refreshLayout.setProgressViewOffset(true, 50, 200);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, getResources().getColor(R.color.theme));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        // Function 0 marks the first load, while load-more below uses 1; these become the request
        // codes of the calls.
        request(what, 0);
        /*上划加载更多*/
        adapter.openLoadAnimation();
        adapter.openLoadMore(30, true);
        // Each scroll to the end raises page before asking for it. For example, after the first
        // page the next request carries page 2.
        adapter.setOnLoadMoreListener(() -> {
           page++;
           request(what,1);
        });
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onSuccess(int requestCode, ResultItem resultItem) {
        // The spinner stops on every reply, whatever the status.
        refreshLayout.setRefreshing(false);
        if (1 == resultItem.getIntValue("status")) {
            /*上划加载更多*/
            if(page==1){
                if(models!=null){
                    models.clear();
                }
            }
            List<ResultItem> item = resultItem.getItems("data");
            if (Utils.isEmpty(item)) {
                // An empty batch calls the load-more notice with false, the same as a failed
                // status below.
                adapter.notifyDataChangedAfterLoadMore(false);
            }else {
                setView(item);
            }
        } else {
            ToastUtils.showShortToast(this, resultItem.getString("msg"));
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(this, errorMsg);
    }


    @Override
    public void onRefresh() {
        page=1;
        request(what, 0);
    }

    /**
     * Routes by record kind. function is passed on as the request code: 0 for a first load or
     * refresh, 1 for load-more.
     */
    private void request(int what, int function) {
        switch (what) {
            case 0:
                // Bills and recharges both use payLog with the current page. They differ only in
                // the fourth argument: 2 here, 3 for recharges.
                HttpManager.payLog(this,function,this,2,page);
                break;
            case 1:
                if (function == 1) {
                    // withdrawLog takes no page number, so there is no further page to load.
                    adapter.notifyDataChangedAfterLoadMore(false);
                    break;
                }
                HttpManager.withdrawLog(this, function, this);
                break;
            case 2:
                HttpManager.payLog(this, function, this, 3,page);
                break;
        }
    }

    /**
     * Builds one RecordModel per item and appends it to models, then notifies the adapter with
     * true and stops the spinner.
     */
    private void setView(List<ResultItem> items) {
        RecordModel recordModel = null;
        switch (what) {
            case 0:
                for (ResultItem result : items) {
                    String type = result.getString("type");
                    recordModel = new RecordModel();
                    recordModel.setStatus("充值成功");
                    recordModel.setCreateTime(result.getString("create_time"));
                    // type "1" selects one payment label and any other value the other. Every bill
                    // entry is marked successful.
                    recordModel.setType("1".equals(type) ? "支付宝" : "微信");
                    recordModel.setTitle("充值"+result.getString("num")+"个抖吧豆");
                    recordModel.setSuccess(true);
                    models.add(recordModel);
                }
                break;
            case 1:
                for (ResultItem result : items) {
                    String status = result.getString("status");
                    recordModel = new RecordModel();
                    // Status "1" is success, "2" is awaiting approval and any other value counts
                    // as failed. For example, status "3" shows the failed text with success false.
                    recordModel.setStatus("1".equals(status) ? "提现成功" : "2".equals(status) ? "审核中" : "审核失败");
                    recordModel.setCreateTime(result.getString("create_time"));
                    // type "1" maps to the bank card label and any other value to the other label.
                    recordModel.setType("1".equals(result.getString("type")) ? "银行卡" : "支付宝");
                    recordModel.setTitle(result.getString("money") + "元人民币");
                    recordModel.setSuccess("1".equals(status));
                    models.add(recordModel);
                }
                break;
            case 2:
                for (ResultItem result : items) {
                    String type = result.getString("type");
                    recordModel = new RecordModel();
                    recordModel.setStatus("充值成功");
                    recordModel.setCreateTime(result.getString("create_time"));
                    recordModel.setType("1".equals(type) ? "支付宝" : "微信");
                    recordModel.setTitle(result.getString("num")+"个币");
                    recordModel.setSuccess(true);
                    models.add(recordModel);
                }
                break;
        }
        adapter.notifyDataChangedAfterLoadMore(true);
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in initView, so the manager drops this screen once it is
        // destroyed.
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

}
