/*
 * Shows the user's favorites in a three-column grid, fetched page by page with
 * HttpManager.favorites. request(0) refreshes and request(1) loads more. The code comes back as
 * requestCode, so onSuccess can choose between the adapter's refreshData and loadMoreData. Each
 * response row is copied field by field into a NewVideoModel, and a failed load-more gives back
 * its page increment in onError.
 */
package com.torvolin.app.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.CollectAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.xrecycler.XRecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity implements RequestCallback, XRecyclerView.LoadingListener {
    @ViewInject(R.id.id_collect_recycler)
    XRecyclerView recyclerView;
    private CollectAdapter adapter;
    /**
     * Starts at 1. onRefresh resets it, onLoadMore increments it, and onError decrements it after
     * a failed load-more.
     */
    private int page = 1;
    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initTitle() {
        titleTv.setText("我的收藏");
    }

    @Override
    public void initView() {
        adapter = new CollectAdapter(this);
        // Three items per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        // The first load uses code 0, so its result replaces the adapter's data.
        request(0);
    }

    /**
     * The argument becomes the request code: 0 for a refresh, 1 for a load-more.
     */
    private void request(int request) {
        HttpManager.favorites(this, request, this, page);
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onSuccess(int requestCode, ResultItem item) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (1 == item.getIntValue("status")) {
            // Rows are read from the "data" array.
            List<ResultItem> items = item.getItems("data");
            if (!Utils.isEmpty(items)) {
                List<NewVideoModel> list = new ArrayList<>();
                for (ResultItem resultItem : items) {
                    NewVideoModel model = new NewVideoModel();
                    model.setVideoId(resultItem.getIntValue("id"));
                    model.setVidoeUrl(resultItem.getString("data_url"));
                    model.setCover(resultItem.getString("cover"));
                    model.setWatchTheNumber(resultItem.getIntValue("views"));
                    model.setNick(resultItem.getString("nickname"));
                    model.setHeader(resultItem.getString("headpic"));
                    model.setContent(resultItem.getString("content"));
                    model.setComment(resultItem.getIntValue("comments"));
                    model.setLikes(resultItem.getIntValue("likes"));
                    model.setMusicName(resultItem.getString("music_name"));
                    model.setType(resultItem.getIntValue("type"));
                    model.setUserId(resultItem.getIntValue("uid"));
                    model.setAddress(resultItem.getString("address"));
                    model.setCount(resultItem.getIntValue("count"));
                    // The server's "vip_link" field is stored as the shopping URL.
                    model.setShoppingUrl(resultItem.getString("vip_link"));
                    // The like and follow flags are kept as the integers the server returns.
                    model.setIsLike(resultItem.getIntValue("like"));
                    model.setIsFollow(resultItem.getIntValue("follow"));
                    list.add(model);
                }
                // Code 0 replaces the grid, and any other code appends the page's models.
                if (requestCode == 0){
                    adapter.refreshData(list);
                }else{
                    adapter.loadMoreData(list);
                }
            } else {
                // Shown for any empty page, including a load-more past the last page. An empty
                // first page clears the grid; otherwise existing items stay as they are.
                if (requestCode == 0){
                    adapter.refreshData(new ArrayList<NewVideoModel>());
                }
                ToastUtils.showShortToast(this,"暂无内容");
            }
        } else {
            // A non-1 status shows the server message, and unlike onError it leaves page
            // unchanged.
            ToastUtils.showShortToast(this, item.getString("msg"));
        }
    }

    @Override
    public void onError(int requestCode, String msg) {
        // Failures only stop the indicators and show no message. A failed load-more gives back
        // its page increment.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // For example, if loading page 3 fails, page goes back to 2, so the next onLoadMore
        // requests page 3 again.
        if (requestCode == 1) {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        // Returning to page 1 goes with code 0, so the response replaces the grid.
        page = 1;
        request(0);
    }

    @Override
    public void onLoadMore() {
        // Increments before the request, so the new value is the page requested.
        page++;
        request(1);
    }
}
