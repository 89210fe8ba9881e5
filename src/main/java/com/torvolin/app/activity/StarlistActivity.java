/*
 * Shows a paged two-column grid of singer-ranking videos. initView wires the adapter and the
 * loading listener and fetches page 1; a refresh resets to page 1 and bumps a generation counter,
 * while load-more advances the page. quest captures the page and generation for each request, so
 * responses from before a refresh are dropped and a failed load-more can roll the page back. The
 * activity's own onSuccess maps items into NewVideoModel entries, clearing the list only for page
 * 1.
 */
package com.torvolin.app.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.FindRecyclerAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StarlistActivity extends BaseActivity implements RequestCallback, XRecyclerView.LoadingListener {

    @ViewInject(R.id.id_star_list_recycler)
    XRecyclerView recyclerView;

    @ViewInject(R.id.id_title)
    TextView titleTv;

    @ViewInject(R.id.id_start_toolbar)
    Toolbar toolbar;
    private FindRecyclerAdapter adapter;
    List<NewVideoModel> videoModels = new ArrayList<>();
    private int page = 1;
    /**
     * Bumped on every refresh so callbacks from older requests can tell they are stale.
     */
    private int refreshGen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_star_list;
    }

    @Override
    public void initTitle() {
        titleTv.setText("歌手榜");
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        adapter = new FindRecyclerAdapter(this, videoModels, 2);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshProgressStyle(25);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        quest();
    }

    private void quest() {
        // Captured per request, because page and refreshGen may change before the response
        // arrives.
        final int reqPage = page;
        final int reqGen = refreshGen;
        HttpManager.starRanks(this, 0, page, new RequestCallback() {
            @Override
            public void onSuccess(int code, ResultItem result) {
                // A response from before the latest refresh is ignored, so old pages can't be
                // appended after the list restarts.
                if (reqGen == refreshGen)
                    StarlistActivity.this.onSuccess(code, result);
            }

            @Override
            public void onError(int code, String result) {
                if (reqGen != refreshGen)
                    return;
                // Rolls back only a failed load-more still current, e.g. page 3 failing returns
                // page to 2 so the next load-more asks for 3 again; page 1 is never decremented.
                if (reqPage > 1 && page == reqPage)
                    page--;
                StarlistActivity.this.onError(code, result);
            }
        });
    }

    @Override
    public void onSuccess(int code, ResultItem result) {
        // Both loading indicators are ended whichever action started the request.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        if (1 == result.getIntValue("status")) {
            List<ResultItem> items = result.getItems("data");
            // An empty page leaves the list unchanged, even on a refresh, so the old items stay on
            // screen.
            if (!Utils.isEmpty(items)) {
                if (page == 1)
                    videoModels.clear();
                for (ResultItem result1 : items) {
                    NewVideoModel videoModel = new NewVideoModel();
                    videoModel.setVideoId(result1.getIntValue("id"));
                    result1.getItems("img");
                    videoModel.setVidoeUrl(result1.getString("data_url"));
                    videoModel.setCover(result1.getString("cover"));
                    videoModel.setUserId(result1.getIntValue("uid"));
                    videoModel.setNick(result1.getString("singer"));
                    videoModel.setContent(result1.getString("name"));
                    videoModels.add(videoModel);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showShortToast(this, result.getString("msg"));
        }
    }

    @Override
    public void onError(int code, String result) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        ToastUtils.showShortToast(this, result);
    }

    @Override
    public void onRefresh() {
        // Invalidates in-flight responses before restarting at page 1.
        refreshGen++;
        page = 1;
        quest();
    }

    @Override
    public void onLoadMore() {
        // Advances first; quest's error path undoes this if the request fails.
        page++;
        quest();
    }
}
