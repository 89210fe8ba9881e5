/*
 * Shows a paged, filterable list of records fetched with HttpManager.getRPRecords and shown
 * through a load-more adapter inside a swipe-refresh layout. When the intent has an action, it is
 * parsed into an integer that is passed to every request. The first load, pull-to-refresh and a
 * type selection all reset page to 1 and call request with the current type, while the adapter's
 * load-more listener increments page instead. onSuccess clears the shared model list only for page
 * 1, so later pages append to it, and onError steps back a failed page increment.
 */
package com.torvolin.app.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.RedPacketRecordsAdapter2;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.RedPacketRecordsModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.view.RecordTypeWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AllRecordActivity extends BaseActivity implements RequestCallback, SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.id_toolbar_rightTv)
    TextView id_toolbar_rightTv;
    @ViewInject(R.id.typeName)
    TextView typeName;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_record_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.id_record_recycler)
    RecyclerView rfRecyclerView;
    private RedPacketRecordsAdapter2 adapter;
    /**
     * The same list instance is handed to the adapter, so setView and the clear in onSuccess
     * change what the adapter shows directly.
     */
    private List<RedPacketRecordsModel> models = new ArrayList<>();
    /**
     * Passed unchanged as the second argument of every getRPRecords call, and stays 0 when the
     * intent has no action.
     */
    private int what = 0;
    private int page = 1;
    //当前分类
    private int curType = 0;
    private RecordTypeWindow rtWin;
    /**
     * The index here matches the type codes 0 to 3 handled in request, and an index outside that
     * range would throw when it is used for the label.
     */
    private String[] typeDescs = {"全部类型", "充值抖吧币", "抖吧币兑换", "红包奖励"};
    private TypeSelCallBack tsCallBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_allrecord;
    }

    @Override
    public void initTitle() {
        String action = getIntent().getAction();
        if (!TextUtils.isEmpty(action)) {
            // Integer.valueOf throws NumberFormatException for an action that is not a decimal
            // number.
            what = Integer.valueOf(action);
        }
        titleTv.setText("我的账单");
        id_toolbar_rightTv.setText("筛选");
        tsCallBack = new TypeSelCallBack() {
            @Override
            public void callBack(int position) {
                typeName.setText(typeDescs[position]);
                // position only picks the label. The type actually requested is read from the
                // "rdsType" preference, and a negative stored value falls back to 0, which is the
                // all-types request.
                curType = SharedPreferencesManager.readIntFormPreferences("rdsType");
                if (curType < 0) {
                    curType = 0;
                }
                // Resetting to page 1 makes the first response for the new filter clear the old
                // rows in onSuccess.
                page = 1;
                request(curType);
            }
        };

        id_toolbar_rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new window is built on every tap, so each one is created with tsCallBack.
                rtWin = null;
                if (rtWin == null) {
                    rtWin = new RecordTypeWindow(AllRecordActivity.this, tsCallBack);
                }
                rtWin.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // curType is still 0 here, so the label starts at the first entry.
        typeName.setText(typeDescs[curType]);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new RedPacketRecordsAdapter2(R.layout.item_redpacket_records, models,this);
        adapter.openLoadAnimation();
        adapter.openLoadMore(30, true);
        // Load-more advances page before the request, and onError undoes this if the request
        // fails.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            request(curType);
        });
        rfRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rfRecyclerView.setLayoutManager(manager);
        rfRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // The spinner is turned on by hand for the first load, and onSuccess or onError turns it
        // off again.
        refreshLayout.setRefreshing(true);
        request(curType);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onSuccess(int requestCode, ResultItem item) {
        refreshLayout.setRefreshing(false);
        if (1 == item.getIntValue("status")) {
            //列表属于同一次刷新,先清空原有
            if (page == 1 && models != null) {
                models.clear();
            }
            // Rows come from the "list" array. An empty result tells the adapter with false that
            // nothing more arrived, and on page 1 models has already been emptied by then.
            List<ResultItem> items = item.getItems("list");
            if (!Utils.isEmpty(items)) {
                setView(items);
            } else {
                adapter.notifyDataChangedAfterLoadMore(false);
            }

        } else {
            // A non-1 status shows the server message and stops load-more, but unlike onError it
            // leaves page as it is.
            ToastUtils.showShortToast(this, item.getString("msg"));
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public void onError(int requestCode, String msg) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(this, msg);
        // Only a load-more failure steps page back. For example, a failed page 3 goes back to 2,
        // so the next load-more asks for page 3 again.
        if (page > 1) {
            page--;
            adapter.notifyDataChangedAfterLoadMore(true);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        request(curType);
    }

    /**
     * Maps the type to the last filter string, and the fourth argument is always "all". For
     * example, curType 2 sends "exchange". Any other type sends no request at all.
     */
    private void request(int type) {
        switch (type) {
            case 0://全部类型
                HttpManager.getRPRecords(this, what, this, page, "all", "all");
                break;
            case 1://充值抖吧币
                HttpManager.getRPRecords(this, what, this, page, "all", "pay");
                break;
            case 2://抖吧币兑换
                HttpManager.getRPRecords(this, what, this, page, "all", "exchange");
                break;
            case 3://红包奖励
                HttpManager.getRPRecords(this, what, this, page, "all", "red");
                break;
        }

    }

    /**
     * Copies each row into a new model, taking money from the "amount" field, and appends it to
     * models before notifying with true. For example, 10 rows arriving after a first page of 30
     * grow models to 40.
     */
    private void setView(List<ResultItem> list) {
        for (ResultItem item : list) {
            RedPacketRecordsModel model = new RedPacketRecordsModel();
            model.setId(item.getString("id"));
            model.setUid(item.getString("uid"));
            model.setUid(item.getString("uid"));
            model.setMobile(item.getString("mobile"));
            model.setType(item.getString("type"));
            model.setType2(item.getString("type2"));
            model.setMoney(item.getString("amount"));
            model.setBuid(item.getString("buid"));
            model.setCreated(item.getString("created"));
            model.setMake_money_icon(item.getString("make_money_icon"));
            model.setStatus(item.getString("status"));
            models.add(model);
        }
        adapter.notifyDataChangedAfterLoadMore(true);
    }

    /**
     * Implemented in initTitle and handed to RecordTypeWindow, and position is used as an index
     * into typeDescs.
     */
    public interface TypeSelCallBack {
        void callBack(int position);
    }


    @Override
    protected void onDestroy() {
        // Pairs with the addActivity call in initView.
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }
}
