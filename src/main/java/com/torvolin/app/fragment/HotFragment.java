/*
 * Shows a two-column grid of video items with an image banner as its header, loaded page by page
 * through HttpManager.getDynamic. Requests with mode 0 (first load and pull-to-refresh) make
 * onSuccess clear both lists before filling them, while mode 1 (load-more) appends to the video
 * list. Each successful response maps "list" entries into videoModels and "slide" entries into
 * imgs, rebuilding the banner view whenever slides arrive. The banner's auto-scroll timer follows
 * the fragment lifecycle: started in onResume, stopped in onPause, cleared in onDestroy and before
 * a banner is replaced.
 */
package com.torvolin.app.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.allure.lbanners.transformer.TransitionEffect;
import com.torvolin.app.BaseFragment;
import com.torvolin.app.R;
import com.torvolin.app.activity.VideoInfoActivity;
import com.torvolin.app.activity.WebActivity;
import com.torvolin.app.adapter.VideoRecyclerAdapter_;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.BannerModel;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.SpacesItemDecoration;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends BaseFragment implements RequestCallback, SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.id_fragment_hot_recycler)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_fragment_hot_refresh)
    SwipeRefreshLayout refreshLayout;
    private VideoRecyclerAdapter_ videoRecyclerAdapter;
    LMBanners banners;
    private LBaseAdapter<BannerModel> adapter;
    private List<BannerModel> imgs = new ArrayList<>();
    private List<NewVideoModel> videoModels = new ArrayList<>();
    /**
     * Page number sent with each request: 1 for the first load and for refresh, incremented before
     * every load-more request.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_hot;
    }

    @Override
    public void initView() {
        // The adapter must exist before the request is sent, because both onSuccess and onError
        // call it.
        initRecyclerView();
        // The spinner is shown for the first load; onSuccess and onError both turn it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        HttpManager.getDynamic(getActivity(), 0, this, page, 2);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banners != null)
            banners.stopImageTimerTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banners != null)
            banners.startImageTimerTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (banners != null)
            banners.clearImageTimerTask();
    }

    @Override
    public void onSuccess(int mode, ResultItem json) {
        refreshLayout.setRefreshing(false);
        // Only a status of 1 is read as data; any other status, or an empty video list, ends the
        // load-more with false.
        if (1 == json.getIntValue("status")) {
            // Clearing happens only for mode 0, so a refresh replaces the grid and banner data
            // while load-more pages add to them.
            if (0 == mode) {
                videoModels.clear();
                imgs.clear();
            }
            ResultItem data = json.getItem("data");
            if (data != null) {
                List<ResultItem> list = data.getItems("list");
                List<ResultItem> list1 = data.getItems("slide");
                if (!Utils.isEmpty(list)) {
                    setVideoData(list);
                } else {
                    videoRecyclerAdapter.notifyDataChangedAfterLoadMore(false);
                }
                // Slides are taken from any successful page, load-more pages included, and each
                // non-empty slide list rebuilds the banner.
                if (!Utils.isEmpty(list1)) {
                    setBannerData(list1);
                }
            }
        } else {
            videoRecyclerAdapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public void onError(int mode, String errorMsg) {
        videoRecyclerAdapter.notifyDataChangedAfterLoadMore(false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resets paging and uses mode 0, so a successful response replaces the current items
        // instead of appending.
        page = 1;
        HttpManager.getDynamic(getActivity(), 0, this, page, 2);
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        videoRecyclerAdapter = new VideoRecyclerAdapter_(R.layout.item_videoview, videoModels, getActivity(), 2);
        videoRecyclerAdapter.openLoadAnimation();
        // The click reads videoModels at the clicked position and passes that item's video id as
        // the "vId" extra.
        videoRecyclerAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            openOtherActivity(new Intent(getActivity(), VideoInfoActivity.class)
                    .putExtra("vId", videoModels.get(position).getVideoId()));
        });
        videoRecyclerAdapter.openLoadMore(30, true);
        // Each load-more asks for the next page with mode 1, so its results are appended to
        // videoModels.
        videoRecyclerAdapter.setOnLoadMoreListener(() -> {
            page += 1;
            HttpManager.getDynamic(getActivity(), 1, HotFragment.this, page, 2);
        });
        videoRecyclerAdapter.addHeaderView(banners);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoRecyclerAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(2));
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initBanner() {
        // The old banner's timer is cleared before the field is replaced, so it is not left
        // running once its view is dropped.
        if (banners != null)
            banners.clearImageTimerTask();
        banners = (LMBanners) LayoutInflater.from(getActivity()).inflate(R.layout.layout_hot_banner, null, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = DisplayMetricsUtils.getScreenWidth(getActivity());
        // Header height is a fifth of the screen width with integer division, e.g. 1080 px wide
        // gives 216 px.
        layoutParams.height = layoutParams.width / 5 * 1;
        banners.setLayoutParams(layoutParams);
        banners.setAutoPlay(true);
        banners.setVertical(false);
        banners.setDurtion(2000);
        banners.setScrollDurtion(1000);
        banners.setHoriZontalTransitionEffect(TransitionEffect.Alpha);
        banners.setCanLoop(true);
        // Builds a new ImageView for each banner position. Tapping it opens that slide's url in
        // WebActivity.
        adapter = (banners, context, position, model) -> {
            ImageView imageView = new ImageView(getActivity());
            ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.width = DisplayMetricsUtils.getScreenWidth(getActivity());
            // Each slide image is two fifths of the screen width tall, e.g. 1080 px gives 432 px,
            // and CENTER_CROP fills that box.
            layoutParams1.height = layoutParams1.width / 5 * 2;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams1);
            ImageLoader.loadImage(HotFragment.this, model.getIcon(), imageView);
            imageView.setOnClickListener(v -> {
                openOtherActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", model.getUrl()));
            });
            return imageView;
        };
        banners.setAdapter(adapter, imgs);
        // The newly built banner view is added as the grid's header on every rebuild.
        videoRecyclerAdapter.addHeaderView(banners);
    }

    private void setBannerData(List<ResultItem> list) {
        // Replaces the slide list entirely, mapping slide_pic to icon, slide_id to id and
        // slide_url to url, then rebuilds the banner from it.
        imgs.clear();
        BannerModel model;
        for (ResultItem item : list) {
            model = new BannerModel();
            model.setIcon(item.getString("slide_pic"));
            model.setId(item.getString("slide_id"));
            model.setUrl(item.getString("slide_url"));
            imgs.add(model);
        }
        initBanner();
    }

    /**
     * Appends rather than replaces; clearing is done by the caller for a refresh.
     */
    private void setVideoData(List<ResultItem> list) {
        // Each entry maps id, cover, views and likes; the adapter is then notified with true,
        // marking a load that returned items.
        NewVideoModel videoModel;
        for (ResultItem item : list) {
            videoModel = new NewVideoModel();
            videoModel.setVideoId(item.getIntValue("id"));
            videoModel.setCover(item.getString("cover"));
            videoModel.setWatchTheNumber(item.getIntValue("views"));
            videoModel.setLikes(item.getIntValue("likes"));
            videoModels.add(videoModel);
        }
        videoRecyclerAdapter.notifyDataChangedAfterLoadMore(true);
    }
}
