/*
 * Shows a paged list of topics fetched with HttpManager.topicRanks and bound to a TopicRankAdapter
 * inside an XRecyclerView. The activity is its own request callback and loading listener.
 * Pull-to-refresh resets page and replaces the list. Load-more advances page and appends. A failed
 * load-more steps page back so the same page is asked for again.
 */
package com.torvolin.app.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.TopicRankAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.TopicInfo;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门话题列表
 */
public class TopiclistActivity extends BaseActivity implements RequestCallback, XRecyclerView.LoadingListener {
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.id_title_tv)
    TextView titleTv;
    @ViewInject(R.id.id_topic_list_recycler)
    XRecyclerView recyclerView;
    private TopicRankAdapter adapter;
    /**
     * Number of the page most recently requested, starting at 1; onLoadMore raises it before
     * requesting, and failure paths lower it only while it is above 1.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    public void initTitle() {
        titleTv.setText("话题");

    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        adapter = new TopicRankAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        // The first load uses type 0, so the reply goes through adapter.refreshData and replaces
        // whatever the adapter holds.
        quest(0);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * type is sent with the request; onSuccess treats 0 as a refresh and any other value as a
     * load-more append.
     */
    private void quest(int type) {
        HttpManager.topicRanks(this, type, page, this);
    }

    @Override
    public void onSuccess(int type, ResultItem result) {
        // Both indicators are closed on every reply because the callback does not track which
        // gesture started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (1 == result.getIntValue("status")) {
            List<ResultItem> dataListItem = result.getItems("data");
            // An empty or missing data list leaves the adapter untouched and keeps page where
            // onLoadMore put it.
            if (!Utils.isEmpty(dataListItem)) {
                List<TopicInfo> list = new ArrayList<>();
                for (ResultItem item : dataListItem) {
                    TopicInfo info = new TopicInfo();
                    info.setId(item.getString("id"));
                    info.setName(item.getString("name"));
                    info.setNum(item.getString("num"));
                    info.setList(item.getItems("list"));
                    list.add(info);
                }
                if (type == 0) {
                    adapter.refreshData(list);
                } else {
                    adapter.loadMoreData(list);
                }
            }
        } else {
            // A rejected load-more gives back its page: after asking for page 3 and failing, page
            // returns to 2, so the next swipe asks for 3 again.
            if (type == 1 && page > 1) {
                page--;
            }
            ToastUtils.showShortToast(this, result.getString("msg"));
        }
    }

    @Override
    public void onError(int code, String msg) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Only load-more advances past page 1, so the page it asked for is given back.
        if (page > 1) {
            page--;
        }
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1, so later load-mores continue from page 2.
        page = 1;
        quest(0);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so from page 1 this asks for page 2 with type 1.
        page++;
        quest(1);
    }
}
