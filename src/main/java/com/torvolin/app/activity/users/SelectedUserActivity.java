/*
 * Lets the user pick people from their follow list and returns the picks to the caller. Pages of
 * follow data come from HttpManager.followlist into onSuccess or onError, which turn each entry
 * into an AttentionModel and pass the page to the adapter's refreshData on a refresh or loadData
 * on a load-more. Taps on list items reach the adapter listener, which keeps mStringMap in step
 * with each item's follow flag and updates the count on tv_ok. Pressing tv_ok returns the selected
 * ids and names with RESULT_OK, or just closes when nothing is selected.
 */
package com.torvolin.app.activity.users;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.FollowlistAdater2;
import com.torvolin.app.callback.OnSearchItemClickListener;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.AttentionModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.SearchModel;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectedUserActivity extends BaseActivity implements RequestCallback, XRecyclerView.LoadingListener {
    @ViewInject(R.id.title)
    private TextView titleTv;

    @ViewInject(R.id.xrv_data)
    private XRecyclerView xrvData;

    @ViewInject(R.id.tv_ok)
    TextView tvOK;
    @ViewInject(R.id.tv_focusNum)
    TextView tvFocusNum;

    private List<AttentionModel> models = new ArrayList<>();

    /**
     * Page number of the last request; onRefresh resets it to 1, onLoadMore raises it first, and a
     * failed load-more lowers it again.
     */
    private int page = 1;

    private FollowlistAdater2 adapter;

    /**
     * -1 marks a refresh; onLoadMore sets 0 to mark a load-more.
     */
    private int what = -1;

    /**
     * Selected users as id to name; keying on id means a user tapped twice is stored once.
     */
    private Map<String, String> mStringMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_selected_user;
    }

    @Override
    public void initTitle() {
        titleTv.setText("选择提醒的人");
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        adapter = new FollowlistAdater2(this, models);
        adapter.setOnSearchItemClickListener(new OnSearchItemClickListener() {

            @Override
            public void onSearchItemClick(SearchModel model) {
                // Adds the user when their item is now flagged as followed and removes them
                // otherwise, so with two selected users the label reads with (2).
                if (model.isFollow()) {
                    mStringMap.put(model.getId(), model.getName());
                } else {
                    mStringMap.remove(model.getId());
                }
                if (mStringMap.size() > 0) {
                    tvOK.setText("完成（" + mStringMap.size()+")");
                } else {
                    tvOK.setText("完成");
                }
            }

            @Override
            public void onSearchImageItemClick(int position, int itemPosition) {

            }
        });
        xrvData.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        xrvData.setLayoutManager(layoutManager);
        xrvData.setAdapter(adapter);
        xrvData.setRefreshProgressStyle(25);
        xrvData.setLoadingMoreEnabled(true);
        xrvData.setLoadingListener(this);
        getAccessLog();
    }

    @Override
    public Toolbar getToolBar() {
        return null;
    }

    @OnClick({R.id.iv_closed, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_closed:
                finish();

                break;
            case R.id.tv_ok:
                if (mStringMap.size() > 0) {
                    Intent intent = new Intent();

                    // Both arrays come from the same unchanged HashMap, so the id and the name at
                    // each index belong together; they are stored as Object arrays, not String
                    // arrays.
                    intent.putExtra("uids", mStringMap.keySet().toArray());
                    intent.putExtra("userNames", mStringMap.values().toArray());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(int what, ResultItem item) {
        xrvData.loadMoreComplete();
        xrvData.refreshComplete();
        // On a failed status a load-more rolls back its page, e.g. page 3 falls back to 2 so the
        // next load-more asks for 3 again.
        if (1 != item.getIntValue("status")) {
            if (what != -1) {
                page--;
            }
            ToastUtils.showShortToast(this, item.getString("msg"));

            return;
        }
        List<ResultItem> data = item.getItems("data");

        List<AttentionModel> models = new ArrayList<>();
        // An empty or missing data list leaves the adapter and the follow count as they were, so
        // an empty page changes nothing on screen.
        if (!Utils.isEmpty(data)) {
            for (ResultItem dataItem : data) {
                AttentionModel attentionModel = new AttentionModel();
                attentionModel.setId(dataItem.getString("buid"));
                attentionModel.setName(dataItem.getString("nickname"));
                attentionModel.setSex(dataItem.getIntValue("sex"));
                attentionModel.setIconUrl(dataItem.getString("headpic"));
                attentionModel.setSign(dataItem.getString("autograph"));
                models.add(attentionModel);
            }


            if (what == -1) {
                adapter.refreshData(models);
            } else {
                adapter.loadData(models);
            }
            // The count shown is the adapter's item count after the update, not the size of this
            // page.
            tvFocusNum.setText(adapter.getItemCount() + "个关注");
        }
    }

    @Override
    public void onError(int what, String msg) {
        // Both loading indicators are stopped whichever kind of request failed.
        xrvData.loadMoreComplete();
        xrvData.refreshComplete();
        if (what != -1) {
            page--;
        }
        ToastUtils.showShortToast(getContext(), msg);
    }


    private void getAccessLog() {
        HttpManager.followlist(this, what, this, page,null);
    }

    @Override
    public void onRefresh() {
        what = -1;
        page = 1;
        getAccessLog();
    }

    @Override
    public void onLoadMore() {
        what = 0;
        page++;
        getAccessLog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
