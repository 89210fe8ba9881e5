/*
 * Shows a list of users, first as recommendations and later as the results of a nickname or ID
 * search, with each row carrying that user's videos. Every load goes through
 * HttpManager.searchRecommend with a request tag (0 for a fresh first page, 1 for a next page),
 * the page number, the mode and the query text, and the reply comes back to onSuccess or onError
 * here. On tag 0 onSuccess clears the shared models list, then setData appends parsed rows and
 * tells the adapter to redraw. Row callbacks open a profile, open a video, or toggle following.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.SearchAdapter;
import com.torvolin.app.callback.OnAttentionClickListener;
import com.torvolin.app.callback.OnSearchItemClickListener;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.CommentUserM;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.model.SearchModel;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.DataStateChangeCheck;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener, RequestCallback, SwipeRefreshLayout.OnRefreshListener, DataStateChangeCheck.LoadDataListener, OnAttentionClickListener, OnSearchItemClickListener {
    private SearchAdapter adapter;
    private DataStateChangeCheck dataStateChangeCheck;

    /**
     * Handed to the adapter in initView and only changed in place (cleared or appended), each time
     * followed by a notify call, so the reference given to the adapter stays valid.
     */
    private List<SearchModel> models = new ArrayList<>();

    /**
     * 1-based page number: reset to 1 by every fresh load and pre-incremented by onLoadNextPage,
     * so the first next-page request asks for page 2.
     */
    private int page = 1;
    /**
     * Mode sent with every request: set to 2 whenever a search is submitted from the button or the
     * keyboard, and never set back to 1 in this class.
     */
    private int type = 1;//1推荐2搜索
    /**
     * Query sent with every request; empty in recommendation mode and kept after a search, so
     * refresh, resume and paging repeat the same query.
     */
    private String search = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public Toolbar getToolBar() {
        return null;
    }

    @Override
    public void initTitle() {

    }

    @ViewInject(R.id.id_search_edit)
    EditText editText;
    @ViewInject(R.id.id_search_recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_search_refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Override
    public void initView() {
        editText.setOnEditorActionListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The spinner stays on until the first reply, since onSuccess and onError both turn it
        // off.
        refreshLayout.setRefreshing(true);
        adapter = new SearchAdapter(this, models);
        adapter.setOnAttentionClickListener(this);
        adapter.setOnSearchItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        dataStateChangeCheck = new DataStateChangeCheck(recyclerView);
        // This activity becomes the paging listener, so its onLoadNextPage is what requests
        // further pages.
        dataStateChangeCheck.setLoadDataListener(this);
        // First request: tag 0, page 1, recommendation mode and empty query text.
        HttpManager.searchRecommend(this, 0, this, page, type, search);
        vWidth = DisplayMetricsUtils.getScreenWidth(this) / 3;
        vHeight = DisplayMetricsUtils.getScreenHeight(this) / 3;
    }

    /**
     * Runs on every return to this screen and also right after initView, so the first open sends
     * two requests. Restarts from page 1 with the current type and search text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        HttpManager.searchRecommend(this, 0, this, page, type, search);
    }

    @OnClick({R.id.id_search_back, R.id.id_search_search, R.id.hotSearchList})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_search_back:
                finish();
                break;
            case R.id.id_search_search:
                page = 1;
                type = 2;
                search = editText.getText().toString();
                // Empty text shows a prompt toast and sends no request.
                if (TextUtils.isEmpty(search)) {
                    ToastUtils.showShortToast(this, "请输入要搜索的昵称或者抖吧号");
                    return;
                }
                HttpManager.searchRecommend(this, 0, this, page, type, search);
                break;
            case R.id.hotSearchList:
                openActivity(new Intent(this, HotSearchListActivity.class));
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Runs for any editor action, because actionId and event are never checked; it mirrors the
        // search button.
        page = 1;
        type = 2;
        search = editText.getText().toString();
        if (TextUtils.isEmpty(search)) {
            ToastUtils.showShortToast(this, "请输入要搜索的昵称或者抖吧ID");
            // Returning false leaves the action unconsumed, while the true below marks it handled.
            return false;
        }
        HttpManager.searchRecommend(this, 0, this, page, type, search);
        return true;
    }

    /**
     * The type parameter is the request tag passed to searchRecommend and shadows the mode field:
     * 0 means a fresh first page, 1 means a next page.
     */
    @Override
    public void onSuccess(int type, ResultItem resultItem) {
        refreshLayout.setRefreshing(false);
        // Status 1 is success; any other status only shows the server's msg text.
        switch (resultItem.getIntValue("status")) {
            case 1:
                if (type == 0) {
                    // A fresh page replaces the list, so the old rows are dropped before parsing;
                    // a next page keeps them and appends.
                    models.clear();
                    adapter.notifyDataSetChanged();
                }
                List<ResultItem> datas = resultItem.getItems("data");
                // Returning here comes after the clear, so an empty first page leaves the list
                // empty, while an empty next page leaves it as it was.
                if (Utils.isEmpty(datas))
                    return;
                setData(datas);
                break;
            default:
                ToastUtils.showShortToast(this, resultItem.getString("msg"));
                break;
        }
    }

    @Override
    public void onError(int type, String error) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(this, error);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the current mode and query from page 1 with tag 0, so the reply
        // replaces the list.
        page = 1;
        HttpManager.searchRecommend(this, 0, this, 1, type, search);
    }

    /**
     * Converts each server entry into a SearchModel with its own list of NewVideoModel entries,
     * appends every row, then redraws once. Example: a reply with 3 users having 2, 0 and 5 videos
     * adds 3 rows whose video lists hold 2, 0 and 5 items; a missing or empty info list gives an
     * empty, non-null list.
     */
    private void setData(List<ResultItem> data) {
        for (ResultItem resultItem : data) {
            SearchModel model = new SearchModel();
            model.setFollow(resultItem.getBooleanValue("follow", 1));
            model.setHeadpic(resultItem.getString("headpic"));
            model.setId(resultItem.getString("uid"));
            model.setName(resultItem.getString("nickname"));
            List<ResultItem> infos = resultItem.getItems("info");
            ArrayList<NewVideoModel> newVideoModels = new ArrayList<>();
            if (!Utils.isEmpty(infos))
                for (ResultItem info : infos) {
                    NewVideoModel newVideoModel = new NewVideoModel();
                    newVideoModel.setNick(info.getString("nickname"));
                    newVideoModel.setVideoId(info.getIntValue("id"));
                    newVideoModel.setHeader(info.getString("headpic"));
                    newVideoModel.setContent(info.getString("content"));
                    newVideoModel.setViews(info.getString("views"));
                    newVideoModel.setComment(info.getIntValue("comments"));
                    newVideoModel.setLikes(info.getIntValue("likes"));
                    newVideoModel.setMusicName(info.getString("music_name"));
                    newVideoModel.setType(info.getIntValue("type"));
                    newVideoModel.setCover(info.getString("cover"));
                    newVideoModel.setUserId(info.getIntValue("uid"));
                    newVideoModel.setAddress(info.getString("address"));
                    newVideoModel.setCount(info.getIntValue("count"));
                    newVideoModel.setIsLike(info.getIntValue("like"));
                    newVideoModel.setIsFollow(info.getIntValue("follow"));
                    newVideoModel.setShoppingUrl(info.getString("vip_link"));
                    List<ResultItem> atUser = info.getItems("at_user");
                    // setUser is only called when at_user has entries, so a video without mentions
                    // keeps NewVideoModel's default user value.
                    if (atUser != null && atUser.size() > 0) {
                        List<CommentUserM> users = new ArrayList<>();
                        for (ResultItem resultItem1 : atUser) {
                            CommentUserM userM = new CommentUserM();
                            userM.setId(resultItem1.getString("id"));
                            userM.setNickName(resultItem1.getString("nickname"));
                            users.add(userM);
                        }
                        newVideoModel.setUser(users);
                    }
                    newVideoModel.setVidoeUrl(info.getString("data_url"));
                    newVideoModels.add(newVideoModel);
                }
            model.setVideoModels(newVideoModels);
            models.add(model);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadNextPage(View view) {
        // Pre-increments page and sends tag 1, so onSuccess appends to the list instead of
        // clearing it.
        HttpManager.searchRecommend(this, 1, this, ++page, type, search);
    }

    @Override
    public void onRefreshPage(View view) {

    }

    /**
     * Toggles following for one row; users who are not logged in are sent to the login screen
     * instead. The row index is looked up before the request so the reply can redraw just that
     * row.
     */
    @Override
    public void onAttentionClick(final SearchModel model) {
        if (Utils.isLogin()) {
            final int index = models.indexOf(model);
            // The action code sent is 2 when the row is already followed and 1 otherwise, and the
            // success handler flips isFollow, so the toast reflects the new state.
            HttpManager.follow(this, 0, new RequestCallback() {
                @Override
                public void onSuccess(int type, ResultItem resultItem) {
                    // Only status 1 flips the local flag; any other status leaves the row
                    // unchanged and shows nothing.
                    if (1 == resultItem.getIntValue("status")) {
                        model.setFollow(!model.isFollow());
                        adapter.notifyItemChanged(index);
                        CallbackManager.sendOnDataChangeListener();
                        if (model.isFollow())
                            ToastUtils.showShortToast(SearchActivity.this, "关注成功");
                        else
                            ToastUtils.showShortToast(SearchActivity.this, "取消关注");
                    }
                }

                @Override
                public void onError(int type, String error) {
                    ToastUtils.showShortToast(SearchActivity.this, error);
                }
            }, model.getId(), model.isFollow() ? 2 : 1);
        } else
            openActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onSearchItemClick(SearchModel model) {
        openActivity(new Intent(this, UserInfoActivity.class).putExtra("uid", model.getId()));
    }

    private int vWidth;
    private int vHeight;

    /**
     * Opens the tapped video of the row; itemPosition must be a valid index in the row's video
     * list.
     */
    @Override
    public void onSearchImageItemClick(int position, int itemPosition) {
        SearchModel model = models.get(position);
        NewVideoModel videoModel = model.getVideoModels().get(itemPosition);
        // The cast needs NewVideoModel to implement Parcelable, otherwise it throws
        // ClassCastException.
        openActivity(new Intent(this, WorksActivity.class).setAction("1").putExtra("data", (Parcelable) videoModel));
    }
}
