/*
 * Shows a two-column, paged grid of videos for the chosen city and lets the user change the city.
 * onLazyLoad, pull-to-refresh and load-more all go through onLoadData, which requests the current
 * page. onSuccess turns each returned item into a NewVideoModel in the shared videoModels list.
 * Choosing a city opens CityLogicActivity for a result; toSelectedCity then geocodes the chosen
 * city on a background thread, stores its coordinates in Constant and reloads from page 1 on the
 * UI thread. Tapping a video opens NewVideoInfoActivity with the whole loaded list, the tapped
 * position and the current page.
 */
package com.torvolin.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseLazyFragment;
import com.torvolin.app.FPublic;
import com.torvolin.app.MainActivity;
import com.torvolin.app.R;
import com.torvolin.app.activity.CityLogicActivity;
import com.torvolin.app.activity.NewVideoInfoActivity;
import com.torvolin.app.adapter.VideoRecyclerAdapter_;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.ft.http.FTHttpUtils;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.CommentUserM;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.SpacesItemDecoration;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SameCityFragment extends BaseLazyFragment implements RequestCallback {
    @ViewInject(R.id.id_fragment_child_recycler)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_fragment_child_refresh)
    SmartRefreshLayout refreshLayout;

    private VideoRecyclerAdapter_ videoRecyclerAdapter;
    private ArrayList<NewVideoModel> videoModels = new ArrayList<>();
    @ViewInject(R.id.locDesc)
    TextView locDesc;

    /**
     * A 1-based page number. Refresh and a city change reset it to 1, load-more raises it, and
     * onError steps it back.
     */
    private int page = 1;

    /**
     * Request code for the city picker; onActivityResult matches on it before applying the chosen
     * city.
     */
    private static final int toOther = 256;

    @Override
    public void initView() {
        initRecyclerView();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                onLoadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request and undone in onError, so after a failed load the
                // next load-more asks for the same page again.
                page += 1;
                onLoadData();
            }
        });

        // When no city is stored yet, a default city name and its coordinates are written into
        // Constant, so later reads of Constant find a city and a location.
        if (Constant.getCity() == null) {
            locDesc.setText("自动定位：成都市");
            Constant.setLongitude(104.065735);
            Constant.setLatitude(30.659462);
            Constant.setCity("成都市");
        } else {
            locDesc.setText("自动定位：" + Constant.getCity());
        }
    }

    @OnClick({R.id.changeLoc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.changeLoc:
                Intent intent = new Intent(getActivity(), CityLogicActivity.class);
                openOtherActivityForResult(toOther, intent);
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_child;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends request id 0 with the current page. The reply arrives in onSuccess or onError, and
     * both end the refresh and load-more animations.
     */
    private void onLoadData() {
        //获取同城
        HttpManager.getDynamic(getContext(), 0, this, page, 3);
    }


    @Override
    public void onSuccess(int requestId, ResultItem data) {
        // Both finish calls run on every reply, so whichever gesture started the load stops its
        // indicator.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (1 == data.getIntValue("status")) {
            // A status-1 reply with no data object leaves the list and the adapter unchanged.
            ResultItem resultItem = data.getItem("data");
            if (resultItem != null) {
                List<ResultItem> items1 = resultItem.getItems("list");
                // Page 1 replaces the list and later pages append to it. An empty page 1 (a
                // refresh, or a city with no videos) clears the current items.
                if (page == 1) { //下拉刷新，应该清空原有集合
                    videoModels.clear();
                }
                if (!Utils.isEmpty(items1)) {
                    setVideoData(items1);
                }
                videoRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int requestId, String error) {
        // For example, load-more moved page from 2 to 3; a failure sets it back to 2. Page 1 is
        // never lowered, so a failed refresh stays on 1.
        if (page > 1) page--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void initRecyclerView() {
        // Two columns; the same count is passed to the spacing decoration.
        int rows = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), rows);
        videoRecyclerAdapter = new VideoRecyclerAdapter_(R.layout.item_videoview, videoModels, getContext(), 2);
        // The detail screen gets the tapped position, the whole videoModels list as an extra, type
        // 1 and the page reached so far.
        videoRecyclerAdapter.setOnRecyclerViewItemClickListener((v, position) ->
                openOtherActivity(new Intent(getContext()
                        , NewVideoInfoActivity.class)
                        .putExtra("current", position)
                        .putExtra("models", videoModels)
                        .putExtra("type", 1)
                        .putExtra("page", page)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoRecyclerAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(rows));
    }

    /**
     * Maps each item field by field and appends it, so the caller decides whether to clear first.
     * The views field is stored twice, once as an int count and once as a string.
     */
    private void setVideoData(List<ResultItem> items) {
        for (ResultItem resultItem : items) {
            NewVideoModel videoModel = new NewVideoModel();
            videoModel.setVideoId(resultItem.getIntValue("id"));
            videoModel.setCover(resultItem.getString("cover"));
            videoModel.setWatchTheNumber(resultItem.getIntValue("views"));
            videoModel.setNick(resultItem.getString("nickname"));
            videoModel.setHeader(resultItem.getString("headpic"));
            videoModel.setContent(resultItem.getString("content"));
            videoModel.setComment(resultItem.getIntValue("comments"));
            videoModel.setLikes(resultItem.getIntValue("likes"));
            videoModel.setViews(resultItem.getString("views"));
            videoModel.setMusicName(resultItem.getString("music_name"));
            videoModel.setType(resultItem.getIntValue("type"));
            videoModel.setUserId(resultItem.getIntValue("uid"));
            videoModel.setAddress(resultItem.getString("address"));
            videoModel.setCount(resultItem.getIntValue("count"));
            videoModel.setIsLike(resultItem.getIntValue("like"));
            videoModel.setIsFollow(resultItem.getIntValue("follow"));
            videoModel.setDistance(resultItem.getString("distance"));
            videoModel.setShoppingUrl(resultItem.getString("vip_link"));
            List<ResultItem> items1 = resultItem.getItems("at_user");
            // Mentioned users are attached only when the at_user array is non-empty; otherwise the
            // model's user list is left unset.
            if (items1 != null && items1.size() > 0) {
                List<CommentUserM> mList = new ArrayList<>();
                for (ResultItem item : items1) {
                    CommentUserM commentUserM = new CommentUserM();
                    commentUserM.setId(item.getString("id"));
                    commentUserM.setNickName(item.getString("nickname"));
                    mList.add(commentUserM);
                }
                videoModel.setUser(mList);
            }
            videoModel.setVidoeUrl(resultItem.getString("data_url"));
            videoModels.add(videoModel);
        }
    }

    /**
     * The first load runs only when the lazy fragment is first shown, not in initView.
     */
    @Override
    public void onLazyLoad() {
        onLoadData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code, including a cancel, calls toSelectedCity with whatever
        // city FPublic currently holds.
        if (requestCode == toOther) {
            toSelectedCity();
        }
    }

    private void toSelectedCity() {
        // Both location labels change at once on the UI thread. The main activity's label is
        // updated only when the host is MainActivity, and any failure there is ignored.
        String address = FPublic.Companion.getSelectCity();
        try {
            ((MainActivity) getActivity()).mainView.locTv.setText(address);
        } catch (Exception ex) {
        }
        locDesc.setText("自动定位：" + address);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The city name is URL-encoded into a geocoder query, and the query is fetched
                // synchronously on this worker thread.
                String url = "https://apis.map.qq.com/ws/geocoder/v1/?address=" + URLEncoder.encode(FPublic.Companion.getSelectCity()) + "&key=YOUR_MAP_API_KEY";
                String data = FTHttpUtils.getmInstance().Get(url);

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only status 0 updates the coordinates and reloads. Other statuses and
                    // malformed JSON keep the old coordinates and the current list.
                    if (jsonObject.getInt("status") == 0) {
                        JSONObject root = new JSONObject(jsonObject.getString("result"));
                        JSONObject location = new JSONObject(root.getString("location"));
                        // The new latitude and longitude are stored before the reload is posted,
                        // so that reload runs after Constant holds them.
                        Constant.setLatitude(location.getDouble("lat"));
                        Constant.setLongitude(location.getDouble("lng"));

                        // The page reset and reload go back to the UI thread, because they touch
                        // the refresh layout and adapter; a fragment the user has left by now has
                        // no activity and reloads nothing.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                page = 1;
                                onLoadData();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
