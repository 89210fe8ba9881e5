/*
 * Shows the user's store goods in a paged, pull-to-refresh list. On start it fetches the goods
 * types, keeps the first one as currentType and asks for page 1 of that type's goods. The activity
 * itself is the callback for every goods-list request: request type 0 (refresh) replaces the
 * adapter's rows and type 1 (load more) appends them. The page field tracks the last page asked
 * for. Two buttons open the add-goods screen or close this one.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.StoreManagementAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MerchandiseTypeModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.StoreMgrInfo;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MineStoreMgrActivity extends BaseActivity implements RequestCallback, XRecyclerView.LoadingListener {

    @ViewInject(R.id.sMgrList)
    XRecyclerView sMgrList;

    private StoreManagementAdapter   adapter;

    @Override
    public Toolbar getToolBar() {
        return null;
    }

    @Override
    public void initTitle() {

    }

    /**
     * Page of the last goods-list request. It starts at 1, is reset to 1 by refresh and by quest
     * when there is no type, and steps back after a failed load-more.
     */
    private int  page        = 1;
    /**
     * Sent as the request type of the goods-type request; that request's own callback never reads
     * it.
     */
    private int what = 0;
    /**
     * Type whose goods are listed. It stays null until the type request succeeds with at least one
     * entry, and quest sends nothing while it is null.
     */
    private MerchandiseTypeModel currentType;

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        adapter=new StoreManagementAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        sMgrList.setLayoutManager(linearLayoutManager);
        sMgrList.setAdapter(adapter);
        sMgrList.setLoadingMoreEnabled(true);
        sMgrList.setLoadingListener(this);


        // The type request has its own anonymous callback, so its result never reaches this
        // activity's onSuccess or onError and never touches page or the list indicators.
        HttpManager.goodType(this, what, new RequestCallback() {
          
            @Override
            public void onSuccess(int requestType, ResultItem result) {
                if (1 == result.getIntValue("status")) {
                    List<ResultItem> items = result.getItems("data");
                    if (!Utils.isEmpty(items)) {
                        List<MerchandiseTypeModel> merchandiseTypes=new ArrayList<>();
                        for (ResultItem item : items) {
                            MerchandiseTypeModel tmp = new MerchandiseTypeModel();
                            tmp.setTypeID(item.getIntValue("id"));
                            tmp.setTypeName(item.getString("name"));
                            merchandiseTypes.add(tmp);
                        }
                        // The first returned type becomes the one listed; no other entry of
                        // merchandiseTypes is read.
                        currentType = merchandiseTypes.get(0); 

                        // Request type 0, so the first page replaces whatever the adapter holds.
                        quest(0);
                       
                    }

                } else {
                    ToastUtils.showShortToast(MineStoreMgrActivity.this, result.getString("msg"));
                }
            }

            @Override
            public void onError(int requestType, String msg) {
                ToastUtils.showShortToast(MineStoreMgrActivity.this, msg);
            }
        });

    }

    /**
     * Sends the goods-list request for currentType at the current page. With no type yet it resets
     * page to 1 and closes both the refresh and load-more states, so a gesture made before the
     * types arrive is not left open.
     */
    private void quest(int requestType) {
        if (currentType == null) {
            page = 1;
            sMgrList.refreshComplete();
            sMgrList.loadMoreComplete();
            return;
        }
        HttpManager.goodList(this, requestType, currentType.getTypeID(), page, this);
    }



    @OnClick(value = {R.id.addGoods, R.id.xclose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addGoods: {
                Intent intent = new Intent(this, AddMerchandiseActivity.class);
                openActivity(intent);
                break;
            }
            case R.id.xclose: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onSuccess(int requestType, ResultItem result) {
        // Both indicators are closed before anything else, whatever the status, since either a
        // refresh or a load-more may have started this request.
        sMgrList.refreshComplete();
        sMgrList.loadMoreComplete();
        if (1 == result.getIntValue("status")) {
            List<ResultItem> items = result.getItems("data");
            if (!Utils.isEmpty(items)) {
                List<StoreMgrInfo> storeMgrInfos=new ArrayList<>();

                for (ResultItem item : items) {
                    StoreMgrInfo storeMgrInfo=new StoreMgrInfo();
                    storeMgrInfo.setId(item.getIntValue("id"));
                    storeMgrInfo.setName(item.getString("name"));
                    // Price and type values get fixed text suffixes here, so the adapter receives
                    // display strings rather than raw numbers.
                    storeMgrInfo.setCoin(item.getString("coin")+"元");
                    storeMgrInfo.setType(item.getString("type")+"件套");
                    storeMgrInfo.setCount(item.getString("count"));
                    storeMgrInfo.setLogs(item.getString("logs"));

                    storeMgrInfos.add(storeMgrInfo);
                }

                // Type 0 comes from initView or onRefresh and replaces the rows; type 1 comes from
                // onLoadMore and appends. An empty data array leaves the list as it was and keeps
                // the advanced page.
                if (requestType==0){
                    adapter.refreshData(storeMgrInfos);
                }else {
                    adapter.loadMoreData(storeMgrInfos);
                }

            }

        } else {
            ToastUtils.showShortToast(this, result.getString("msg"));
        }
    }

    @Override
    public void onError(int requestType, String msg) {
        sMgrList.refreshComplete();
        sMgrList.loadMoreComplete();
        // A failed load-more undoes the page step. For example, page 3 fails and page goes back to
        // 2, so the next load-more asks for 3 again. The page > 1 check keeps page at 1 or above,
        // and a failed refresh leaves page unchanged.
        if (requestType != 0 && page > 1) {
            page--;
        }
        ToastUtils.showShortToast(this,msg);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1 of the current type.
        page = 1;
        quest(0);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent, and onError rolls it back if the
        // request fails.
        page++;
        quest(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_store_management;
    }
}
