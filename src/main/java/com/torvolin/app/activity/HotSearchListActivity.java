/*
 * Shows the hot-search ranking in an XRecyclerView with pull-to-refresh and load more. Each
 * request goes through HttpManager.hotsearchRank, and its refreshType (0 refresh, 1 load more)
 * comes back as the type in onSuccess. onSuccess turns each returned item into a HotSearchInfo
 * with a running rank label, stamps the update time, and then replaces or appends the adapter
 * data. rankCount carries the numbering from one page to the next.
 */
package com.torvolin.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.HotSearchRankAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.HotSearchInfo;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotSearchListActivity extends BaseActivity implements RequestCallback, XRecyclerView.LoadingListener {
    @ViewInject(R.id.id_hotsearch_list_recycler)
    XRecyclerView recyclerView;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.time)
    TextView time;

    private HotSearchRankAdapter adapter;
    /**
     * Number of the last labelled row. The next page's labels start just after it.
     */
    private int rankCount;

    @Override
    public void initTitle() {
        // The title stays blank on this screen.
        titleTv.setText("");
    }

    @OnClick({R.id.xclose})
    public void onClick(View view) {
        if (view.getId() == R.id.xclose) {
            finish();
        }
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        adapter = new HotSearchRankAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        // The first page is fetched as a refresh, so numbering starts at 1.
        quest(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotsearch_list;
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    private void quest(int refreshType) {
        HttpManager.hotsearchRank(this, refreshType, this);
    }

    @Override
    public void onError(int type, String errMsg) {
        ToastUtils.showShortToast(this, errMsg);
    }

    @Override
    public void onRefresh() {
        quest(0);
    }

    @Override
    public void onLoadMore() {
        quest(1);
    }

    @Override
    public void onSuccess(int type, ResultItem resultItem) {
        try {

            // Both loading indicators are stopped before the status is checked, so neither keeps
            // spinning on an error status or an empty page.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();

            int status = resultItem.getIntValue("status");
            if (1 == status) {

                List<ResultItem> resultItems = resultItem.getItems("data");
                // An empty page returns without touching the list, the time label or rankCount.
                if (Utils.isEmpty(resultItems)) {
                    return;
                }

                List<HotSearchInfo> list = new ArrayList<>();
                // Numbering starts at 1 on refresh and continues after the shown items on load more,
                // giving labels "1.", "2.", and so on.
                int index = type == 0 ? 1 : rankCount + 1;
                for (ResultItem r : resultItems) {
                    HotSearchInfo hotSearchInfo = new HotSearchInfo();
                    hotSearchInfo.setIndex(index + ".");
                    hotSearchInfo.setId(r.getString("id"));
                    hotSearchInfo.setSearch_text(r.getString("search_text"));
                    hotSearchInfo.setSearch_num(r.getString("search_num"));
                    hotSearchInfo.setCreate_time(r.getString("create_time"));

                    list.add(hotSearchInfo);
                    index++;
                }
                // For example, a refresh with 10 rows labels them 1. to 10. and sets rankCount to
                // 10. A following page of 10 is labelled 11. to 20. and sets rankCount to 20.
                rankCount = index - 1;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd日 HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                // The update time is the device's clock when the response arrived, not a value
                // from the server.
                time.setText("更新于" + ' ' + sdf.format(date));
                // A refresh replaces the adapter's rows, and load more appends after them.
                if (type == 0) {
                    adapter.refreshData(list);
                } else {
                    adapter.loadMoreData(list);
                }
            } else{
                // A status other than 1 shows the server's msg and leaves the list as it is.
                ToastUtils.showShortToast(this, resultItem.getString("msg"));
            }
        } catch (Exception e) {
        }
    }
}
