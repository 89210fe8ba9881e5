/*
 * Shows either red packet records or earnings details, chosen by the intent action parsed into
 * funcType. applyFunc sends the request for the current page. Type 0 calls getRPRecords and gets
 * the reply in this activity's onSuccess, which reads items from list. Any other type calls
 * getlistsy with an inline callback that reads items from data. Both paths clear models on page 1
 * and append through setData, and on error they step page back so the next load-more asks again.
 */
package com.torvolin.app.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.RedPacketRecordsAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.RedPacketRecordsModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包记录 / 收益明细
 */
public class RedPacketRecordsActivity extends BaseActivity implements RequestCallback, SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_title_tv)
    TextView titleTv;
    @ViewInject(R.id.redpacket_records_list)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_message_list_refresh)
    SwipeRefreshLayout refreshLayout;

    private RedPacketRecordsAdapter adapter;
    /**
     * Request code passed to both calls; it stays 0.
     */
    private int what = 0;
    private int page = 1;
    /**
     * Backing list given to the adapter. It is cleared on page 1 and appended to by setData.
     */
    private List<RedPacketRecordsModel> models = new ArrayList<>();
    /**
     * 0 for red packet records and any other number for earnings details; the adapter also
     * receives it.
     */
    private int funcType = 0;

    @Override
    public void initTitle() {
        // The action must be a decimal integer string; a missing or non-numeric action makes
        // parseInt throw. initView reads funcType when building the adapter, so it has to be
        // parsed first.
        funcType = Integer.parseInt(getIntent().getAction());
        if (funcType == 0) {
            titleTv.setText("红包记录");
        } else {
            titleTv.setText("收益明细");
        }
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // The spinner is switched on before the first request and switched off by whichever
        // callback answers.
        refreshLayout.setRefreshing(true);
        adapter = new RedPacketRecordsAdapter(R.layout.item_redpacket_records, models, this, funcType);
        /*上划加载更多*/
        adapter.openLoadAnimation();
        adapter.openLoadMore(30, true);
        // Raises page before requesting it; if the request fails, onError steps it back.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            applyFunc();
        });
        adapter.setOnRecyclerViewItemClickListener((view, i) -> {
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        applyFunc();
    }

    public void applyFunc() {
        if (funcType == 0) {
            // Asks for the given page, with the two trailing strings passed as they are; the reply
            // goes to this activity's onSuccess.
            HttpManager.getRPRecords(this, what, this, page, "money", "red");
        } else {
            // The inline callback mirrors onSuccess and onError, but reads items from data and
            // shows no message when the status is not 1.
            HttpManager.getlistsy(this, what, page, new RequestCallback() {
                @Override
                public void onSuccess(int requestCode, ResultItem resultItem) {
                    if (1 == resultItem.getIntValue("status")) {
                        /*上划加载更多*/
                        if (page == 1) {
                            if (models != null) {
                                models.clear();
                            }
                        }
                        List<ResultItem> item = resultItem.getItems("data");
                        if (Utils.isEmpty(item)) {
                            adapter.notifyDataChangedAfterLoadMore(false);
                        } else {
                            setData(item);
                        }
                    } else {
                        adapter.notifyDataChangedAfterLoadMore(false);
                    }
                    // Unlike the outer onSuccess, the spinner stops only after the list has been
                    // updated.
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(int requestCode, String errorMsg) {
                    refreshLayout.setRefreshing(false);
                    ToastUtils.showShortToast(RedPacketRecordsActivity.this, errorMsg);
                    // Example: a failed load of page 3 sets page back to 2 and leaves load-more
                    // on, so the next scroll asks for page 3 again. A failed page 1 keeps page at
                    // 1.
                    if (page > 1) {
                        page--;
                        adapter.notifyDataChangedAfterLoadMore(true);
                    }
                }
            });
        }
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket_records;
    }

    @Override
    public void onSuccess(int requestCode, ResultItem resultItem) {
        refreshLayout.setRefreshing(false);
        if (1 == resultItem.getIntValue("status")) {
            /*上划加载更多*/
            if (page == 1) {
                if (models != null) {
                    models.clear();
                }
            }
            // Red packet replies hold their items under list, not data.
            List<ResultItem> item = resultItem.getItems("list");
            if (Utils.isEmpty(item)) {
                adapter.notifyDataChangedAfterLoadMore(false);
            } else {
                setData(item);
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
        if (page > 1) {
            page--;
            adapter.notifyDataChangedAfterLoadMore(true);
        }
    }

    /**
     * 整理数据
     */
    private void setData(List<ResultItem> items) {
        // Both branches build one model per item and append it to models; the adapter is then
        // notified with true.
        if (funcType == 0) {
            for (ResultItem item : items) {
                RedPacketRecordsModel model = new RedPacketRecordsModel();
                model.setId(item.getString("id"));
                model.setUid(item.getString("uid"));
                // The mobile field holds a fixed label here and the remark text in the other
                // branch.
                model.setMobile("抖吧红包");
                model.setMoney(item.getString("money"));
                model.setMoney(item.getString("amount"));
                model.setBuid(item.getString("buid"));
                model.setCreated(item.getString("created"));
                model.setMake_money_icon(item.getString("make_money_icon"));
                model.setStatus(item.getString("status"));
                models.add(model);
            }
        } else {
            for (ResultItem item : items) {
                RedPacketRecordsModel model = new RedPacketRecordsModel();
                model.setUid(item.getString("uid"));
                // The amount field fills money, and headpic fills the icon field.
                model.setMoney(item.getString("amount"));
                model.setCreated(item.getString("created"));
                model.setMake_money_icon(item.getString("headpic"));
                model.setMobile(item.getString("remark"));
                models.add(model);
            }
        }
        adapter.notifyDataChangedAfterLoadMore(true);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the reply replace the list instead of adding to it.
        page = 1;
        applyFunc();
    }
}
