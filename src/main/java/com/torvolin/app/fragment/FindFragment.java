/*
 * Shows the discover tab: a header with search, star, music and topic entries and an optional
 * banner carousel, a horizontal row of categories, and a two-column grid of videos for the
 * selected category. onLazyLoad requests the discovery data, which fills the categories, selects
 * the first one, fetches its videos and builds the banners. Refresh, load-more, category taps and
 * the request callbacks all share page and currentType. Refresh and a category change reset page
 * to 1, load-more increments it, onError steps it back, and onSuccess clears the grid only for
 * page 1. A successful result for request 2305 raises the view count of the matching video.
 */
package com.torvolin.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.allure.lbanners.transformer.TransitionEffect;
import com.bumptech.glide.Glide;
import com.torvolin.app.BaseLazyFragment;
import com.torvolin.app.MainActivity;
import com.torvolin.app.R;
import com.torvolin.app.activity.MusiclistActivity;
import com.torvolin.app.activity.SearchActivity;
import com.torvolin.app.activity.StarlistActivity;
import com.torvolin.app.activity.TopiclistActivity;
import com.torvolin.app.activity.WebActivity;
import com.torvolin.app.adapter.FindRecyclerAdapter;
import com.torvolin.app.adapter.FindTypeAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.BannerModel;
import com.torvolin.app.model.MerchandiseTypeModel;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现界面
 */
public class FindFragment extends BaseLazyFragment implements FindTypeAdapter.OnFindTypeItemClickListener, RequestCallback {
    @ViewInject(R.id.id_fragment_find_item)
    RecyclerView itemRecycler;
    @ViewInject(R.id.id_fragment_find_recycler)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_fragment_child_refresh)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.id_header_find_banners)
    LMBanners<BannerModel> banners;
    @ViewInject(R.id.id_find_header)
    LinearLayout headerView;
    @ViewInject(R.id.id_find_search)
    FrameLayout search;
    /**
     * 1-based page index sent with each video request. It also tells onSuccess whether to replace
     * the grid or append to it.
     */
    private int page = 1;
    private int what = 0;
    private FindTypeAdapter typeAdapter;
    /**
     * Index of the selected category in the category adapter's list. It starts at 0, matching the
     * first category that initModels selects.
     */
    private int current = 0;
    private FindRecyclerAdapter adapter;
    /**
     * Null until the categories load. While it is null, refresh and load-more only stop their
     * spinners.
     */
    private MerchandiseTypeModel currentType;
    /**
     * The grid adapter holds this same list, so it is changed in place and the adapter is then
     * notified.
     */
    private List<NewVideoModel> videoModels = new ArrayList<>();
    private LBaseAdapter<BannerModel> bannerAdapter;
    private List<BannerModel> bannerModels;

    @ViewInject(R.id.userInfoLayout)
    RelativeLayout userInfoLayout;

    @ViewInject(R.id.ll_banners)
    LinearLayout llBanners;

    @ViewInject(R.id.func_list)
    LinearLayout func_list;


    @OnClick({R.id.id_find_search, R.id.id_header_find_Star, R.id.id_header_find_miusc, R.id.id_header_find_talk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_find_search:
                openOtherActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.id_header_find_Star:
                openOtherActivity(new Intent(getContext(), StarlistActivity.class).setAction("1"));
                break;
            case R.id.id_header_find_miusc:
                openOtherActivity(new Intent(getContext(), MusiclistActivity.class).setAction("0"));
                break;
            case R.id.id_header_find_talk:
                openOtherActivity(new Intent(getContext(), TopiclistActivity.class).setAction("2"));
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        typeAdapter = new FindTypeAdapter(getActivity());
        typeAdapter.setOnFindTypeItemClickListener(this);
        itemRecycler.setLayoutManager(manager);
        itemRecycler.setAdapter(typeAdapter);

        adapter = new FindRecyclerAdapter(getActivity(), videoModels, 2);
        recyclerView.setItemAnimator(null);
        //去掉默认的item动画
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        //初始化下拉数据
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always asks for page 1 again, so onSuccess replaces the grid instead
                // of appending.
                page = 1;
                if (currentType == null) {
                    refreshLayout.finishRefresh();
                    return;
                }
                getVideos(currentType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (currentType == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The page is advanced before the request, and onError undoes the increment so a
                // retry asks for the same page.
                page++;
                getVideos(currentType);
            }
        });
    }

    /**
     * Builds a category model from each item's id and name and hands the list to the category row.
     * The first category becomes current and its videos are fetched; with an empty list nothing is
     * selected.
     */
    private void initModels(List<ResultItem> models) {
        List<MerchandiseTypeModel> typeModels = new ArrayList<>();
        for (ResultItem item : models) {
            MerchandiseTypeModel merchandiseTypeModel = new MerchandiseTypeModel();
            merchandiseTypeModel.setTypeID(item.getIntValue("id"));
            merchandiseTypeModel.setTypeName(item.getString("name"));
            typeModels.add(merchandiseTypeModel);
        }
        typeAdapter.refreshData(typeModels);
        if (!Utils.isEmpty(typeModels)) {
            currentType = typeModels.get(0);
            getVideos(typeModels.get(0));
        }


    }

    /**
     * 获取视频
     *
     * @param merchandiseTypeModel
     */
    private void getVideos(MerchandiseTypeModel merchandiseTypeModel) {
        // Reads the shared page field, so callers set page first. The reply arrives in this
        // fragment's onSuccess or onError.
        HttpManager.findVideos(getActivity(), what, merchandiseTypeModel.getTypeID(), page, this);

    }

    @Override
    public void onSuccess(int tag, ResultItem result) {
        // Both spinners are stopped, whichever action started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        int status = result.getIntValue("status");
        // Any status other than 1 shows the server's message and leaves the grid unchanged.
        if (1 != status) {
            ToastUtils.showShortToast(getActivity(), result.getString("msg"));
            return;
        }

        List<ResultItem> models = result.getItems("data");
        if (!Utils.isEmpty(models)) {
            // Page 1 replaces the grid and later pages append to it. An empty data list leaves the
            // grid as it is, even on page 1.
            if (page == 1) {
                videoModels.clear();
            }


            for (ResultItem item : models) {
                // Items without a video url are skipped, so a page can add fewer videos than the
                // server returned.
                if (item.getString("data_url") == null || item.getString("data_url").isEmpty()) {
                    continue;
                }
                NewVideoModel videoModel = new NewVideoModel();
                // id and uid arrive as strings. If either fails to parse, the exception is
                // swallowed and the rest of the item is still filled in.
                try {
                    videoModel.setVideoId(Integer.parseInt(item.getString("id")));
                    videoModel.setUserId(Integer.parseInt(item.getString("uid")));
                } catch (Exception e) {
                }
                videoModel.setCover(item.getString("cover"));
                videoModel.setMusicName(item.getString("music_name"));
                videoModel.setCount(item.getIntValue("count"));
                videoModel.setLikes(item.getIntValue("likes"));
                videoModel.setComment(item.getIntValue("comments"));
                videoModel.setUserId(item.getIntValue("uid"));
                videoModel.setIsFollow(item.getIntValue("follow"));
                videoModel.setNick(item.getString("nickname"));
                videoModel.setAddress(item.getString("address"));
                videoModel.setHeader(item.getString("headpic"));
                videoModel.setViews(item.getString("views"));
                videoModel.setContent(item.getString("content"));
                videoModel.setShow_cash(item.getIntValue("show_cash"));//是否显示打赏
                videoModel.setShoppingUrl(item.getString("vip_link")); //视频购物车链接地址
                videoModel.setVidoeUrl(item.getString("data_url"));
                videoModels.add(videoModel);

            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initBanners(List<ResultItem> banners) {
        // Each banner keeps only its image url and link. The header is made visible before the
        // carousel is built.
        bannerModels = new ArrayList<>();
        for (ResultItem item : banners) {
            BannerModel model = new BannerModel();
            model.setIcon(item.getString("img"));
            model.setUrl(item.getString("url"));
            bannerModels.add(model);
        }
        headerView.setVisibility(View.VISIBLE);
        initBanner(bannerModels);
    }

    private void initBanner(List<BannerModel> bannerModels) {

        ViewGroup.LayoutParams bannerParams = banners.getLayoutParams();
        int width = DisplayMetricsUtils.getScreenWidth(getActivity());
        // Banners keep a 9:4 width-to-height ratio; for example, a 1080 px wide screen gives 1080
        // * 4 / 9 = 480 px high.
        int heigit = width * 4 / 9;

        bannerParams.width = width;
        bannerParams.height = heigit;
        banners.setLayoutParams(bannerParams);

        banners.setAutoPlay(true);
        banners.setVertical(false);
        banners.setDurtion(2000);
        banners.setHoriZontalTransitionEffect(TransitionEffect.Default);
        // Creates one ImageView per banner, sized like the container, that loads the image with a
        // default drawable on error. Tapping it opens WebActivity with the banner's url.
        bannerAdapter = ((banners1, context, position, data) -> {
            ImageView imageView = new ImageView(getActivity());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int w1 = DisplayMetricsUtils.getScreenWidth(getActivity());
            int h1 = w1 * 4 / 9;

            layoutParams.width = w1;
            layoutParams.height = h1;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams);
            Glide.with(FindFragment.this).load(data.getIcon()).error(R.drawable.icon_mine_top_default)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", data.getUrl());
                    ((MainActivity) getActivity()).startActivity(intent);

                }
            });

            return imageView;
        });
        banners.setAdapter(bannerAdapter, bannerModels);
        banners.setDurtion(2000);
        banners.setScrollDurtion(1000);
        banners.setCanLoop(true);
    }

    @Override
    public void onError(int tag, String error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Undoes load-more's increment so the failed page is requested again; page 1 stays as it
        // is.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onLazyLoad() {
        //发现
        HttpManager.discovery(getContext(), 0, new RequestCallback() {
            @Override
            public void onSuccess(int tag, ResultItem result) {
                int status = result.getIntValue("status");
                if (1 != status) {
                    ToastUtils.showShortToast(getActivity(), result.getString("msg"));
                    return;
                }


                // Categories and banners both sit under data, so an empty data item ends handling
                // with neither of them filled.
                ResultItem resultItem = result.getItem("data");
                if (Utils.isEmpty(resultItem)) {
                    return;
                }
                List<ResultItem> types = resultItem.getItems("type");
                if (!Utils.isEmpty(types)) {

                    initModels(types);
                }
                // Without slides the banner container is hidden. Otherwise initBanners shows the
                // header.
                List<ResultItem> banners = resultItem.getItems("slide");
                if (!Utils.isEmpty(banners)) {
                    initBanners(banners);
                } else {
                    llBanners.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(int tag, String error) {
                ToastUtils.showShortToast(getContext(), error);
            }
        });
    }

    @Override
    public void OnFindTypeItemClick(MerchandiseTypeModel typeModel) {
        // The tapped category is found by its position in the adapter's list. Tapping the current
        // category does nothing, so no duplicate request is sent.
        int index = typeAdapter.mList.indexOf(typeModel);
        if (current == index) {
            return;
        }
        current = index;
        currentType = typeModel;
        // Reset before getVideos so the new category starts at page 1 and replaces the grid.
        page = 1;
        getVideos(typeModel);
        // The header with the banners and shortcuts is shown only for the first category.
        headerView.setVisibility(current == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. videoId is then read from data, defaulting to 0.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (2305 == requestCode) {
            int videoId = data.getIntExtra("videoId", 0);
            if (adapter != null && adapter.getModels() != null && adapter.getModels().size() > 0) {
                for (NewVideoModel videoModel : adapter.getModels()) {
                    if (videoModel.getVideoId() == videoId) {
                        try {
                            // views is kept as a string. A numeric value goes up by one, so "41"
                            // becomes "42", and any value that won't parse becomes "1".
                            String count = "" + (Integer.parseInt(videoModel.getViews()) + 1);
                            videoModel.setViews(count);
                        } catch (Exception e) {
                            videoModel.setViews("1");
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
