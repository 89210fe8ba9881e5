/*
 * Shows the user's orders as a list with goods info, price, count and item image, loaded through
 * HttpManager.myOrderData with this activity as the callback. initView wires the adapter,
 * pull-to-refresh and load-more so that each of them, like the first load, ends in applyFunc.
 * onSuccess and onError stop the refresh spinner. On a status of 1, setData turns each returned
 * item into a MyOrderModel and appends it to models, the same list the adapter renders.
 */
package com.torvolin.app.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MyOrderModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息的详情
 */
public class LogisticsInformationActivity extends BaseActivity implements  RequestCallback, SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.id_myorder_list_refresh)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.myOrderList)
    RecyclerView recyclerView;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Request id passed to myOrderData and to the adapter. Nothing here changes it from 0, the
     * value onSuccess checks before clearing models.
     */
    int what = 0;
    private LogisticsInformationAdapter adapter;
    /**
     * Shared backing list: the adapter is built on this same list, so the clear in onSuccess and
     * the appends in setData show up once notifyDataChangedAfterLoadMore runs.
     */
    private List<MyOrderModel> models = new ArrayList<>();

    @Override
    public void initTitle() {
        titleTv.setText("物流信息");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_information;
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        // The spinner is shown before the first request and is turned off by whichever of
        // onSuccess or onError answers it.
        refreshLayout.setRefreshing(true);
        adapter = new LogisticsInformationAdapter(R.layout.item_logistics_information, models, this, what);
        adapter.openLoadAnimation();
        // Enables the adapter's load-more footer with a page size of 30.
        adapter.openLoadMore(30, true);
        // Load-more, pull-to-refresh and the first load all send the same request, since no page
        // number is passed; setData turns load-more off once the whole list is shown.
        adapter.setOnLoadMoreListener(() -> {
            applyFunc();
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        applyFunc();

    }

    public void applyFunc() {
        HttpManager.myOrderData(this,what, this);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }



    @Override
    public void onSuccess(int method, ResultItem response) {
        refreshLayout.setRefreshing(false);
        // Only status 1 counts as success. Any other status leaves models as they are and just
        // closes load-more.
        if (1 == response.getIntValue("status")) {
            // A reply whose method is 0 replaces the list instead of extending it.
            if (method == 0) {
                models.clear();
            }
            List<ResultItem> list = response.getItems("data");
            if(!Utils.isEmpty(list)){
                setData(list);
            }else{
                // Empty data adds nothing and closes load-more so the footer stops asking. If
                // models was just cleared for method 0, the list ends up empty.
                adapter.notifyDataChangedAfterLoadMore(false);
            }
        }else {
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public void onError(int method, String msg) {
        // Errors leave models and the load-more state untouched; only the spinner stops and msg is
        // shown as a short toast.
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast( this,msg);
    }

    /**
     * Copies each field by its JSON key into a new MyOrderModel. goods stays a nested ResultItem,
     * which convert later reads for "money" and "logs".
     */
    private void setData(List<ResultItem> list) {
        for (ResultItem item : list) {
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

    /**
     * Binds one MyOrderModel to each row built from item_logistics_information.
     */
    class LogisticsInformationAdapter extends BaseQuickAdapter<MyOrderModel> {
        private Context mContext;

        public LogisticsInformationAdapter(int layoutResId, List<MyOrderModel> datas, Context mContext, int what) {
            super(layoutResId, datas);
            this.mContext=mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, MyOrderModel item)
        {
            // Fills the row from the model: goods info, the goods money with a currency suffix,
            // the count with a unit suffix, and the goods image.
            helper.setText(R.id.li_date,item.getGoods_info());
            helper.setText(R.id.li_time,item.getGoods().getString("money")+"抖吧币");
            helper.setText(R.id.desc_info,item.getNumber()+"件");
            // The cast holds because initView constructs the adapter with this activity as the
            // context.
            ImageLoader.loadImage((Activity) mContext,item.getGoods().getString("logs"), (ImageView) helper.getView(R.id.id_item_order_img));
        }
    }


}
