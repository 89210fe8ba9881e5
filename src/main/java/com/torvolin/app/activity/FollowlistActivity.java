/*
 * Shows the users followed by the uid passed in the intent, loaded page by page through
 * HttpManager.followlist. The what code tells onSuccess how to merge. 0 (first load and
 * pull-to-refresh) clears models before adding, and 1 (load-more from DataStateChangeCheck)
 * appends. models is the list the adapter was built with, and the adapter is notified after each
 * successful reply. Tapping a row opens that user's profile.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.FollowlistAdater;
import com.torvolin.app.callback.OnSearchItemClickListener;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.entity.result.FriendModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.SearchModel;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.DataStateChangeCheck;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表
 */
public class FollowlistActivity extends BaseActivity implements DataStateChangeCheck.LoadDataListener,
        SwipeRefreshLayout.OnRefreshListener, RequestCallback, OnSearchItemClickListener {

    @ViewInject(R.id.id_toolbar)
    Toolbar toolbar;

    @ViewInject(R.id.title)
    TextView titleTv;

    @ViewInject(R.id.id_followlist_recycler)
    RecyclerView recyclerView;

    @ViewInject(R.id.id_followlist_refresh)
    SwipeRefreshLayout refreshLayout;

    private List<FriendModel> models = new ArrayList<>();

    private FollowlistAdater adater;

    private DataStateChangeCheck dataStateChangeCheck;

    /**
     * Page of the latest request; starts at 1, grows only through load-more, and a refresh resets
     * it.
     */
    private int page = 1;

    private String uid = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_followlist;
    }

    @Override
    public void initTitle() {
        titleTv.setText("关注");
    }

    @Override
    public void initView() {
        try {
            // getStringExtra returns null when the extra is absent, so uid may be null and is sent
            // to the request as it is; the catch sets it to an empty string instead.
            uid = getIntent().getStringExtra("uid");
        }catch (Exception e){
            uid = "";
            e.printStackTrace();
        }
        // Registered here and removed in onDestroy, so ActivityManager tracks this screen only
        // while it exists.
        ActivityManager.addActivity(this);
        adater = new FollowlistAdater(this, models);
        adater.setOnSearchItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adater);

        dataStateChangeCheck = new DataStateChangeCheck(recyclerView);
        dataStateChangeCheck.setLoadDataListener(this);

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        // The spinner is turned on by hand for the first load because no swipe started it;
        // onSuccess and onError both turn it off.
        refreshLayout.setRefreshing(true);
        HttpManager.followlist(this, 0, this, page, uid);
    }

    @Override
    public void onRefreshPage(View view) {

    }

    @Override
    public void onLoadNextPage(View view) {
        // Incremented before the request, so the first load-more asks for page 2.
        ++page;
        HttpManager.followlist(this, 1, this, page, uid);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onRefresh() {
        // Resetting page makes the next load-more ask for page 2 again instead of continuing the
        // old count.
        page = 1;
        HttpManager.followlist(this, 0, this, 1, uid);
    }

    @Override
    public void onSuccess(int what, ResultItem obj) {
        refreshLayout.setRefreshing(false);
        if(1 == obj.getIntValue("status")){
            List<ResultItem> list = obj.getItems("data");
            // Clearing only for what 0 lets a refresh replace the list while later pages append;
            // notify still runs on an empty page, so a refresh with no data empties the list.
            if(what == 0)
                models.clear();
            if(!Utils.isEmpty(list))
                setView(list);
            adater.notifyDataSetChanged();
        }else{
            ToastUtils.showShortToast(this, obj.getString("msg"));
        }
    }

    @Override
    public void onError(int what, String error) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(this, error);
    }

    /**
     * Builds one FriendModel per server item from headpic, buid, nickname, sex and autograph, and
     * appends it to models in server order.
     */
    private void setView(List<ResultItem> list){
        for(ResultItem item : list){
            FriendModel model = new FriendModel();
            model.setHeadpic(item.getString("headpic"));
            model.setBuid(item.getString("buid"));
            model.setNickname(item.getString("nickname"));
            model.setSex(item.getIntValue("sex"));
            model.setAutograph(item.getString("autograph"));
            models.add(model);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onSearchItemClick(SearchModel model) {
        // The tapped model's id becomes the uid extra of UserInfoActivity.
        openActivity(new Intent(this, UserInfoActivity.class).putExtra("uid", model.getId()));
    }

    @Override
    public void onSearchImageItemClick(int id, int position) {

    }
}
