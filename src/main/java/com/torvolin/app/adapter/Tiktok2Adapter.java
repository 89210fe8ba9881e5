package com.torvolin.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.torvolin.app.bean.VideoBean;
import com.torvolin.app.view.ControllerView;
import com.torvolin.app.view.TikTokView;
import com.yc.videocache.cache.PreloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the full-screen vertical feed. Each page is a container for the shared player (the
 * screen adds it at index 0), the cover/pause part and the ControllerView overlay; its ViewHolder
 * is the page view's tag. Pages leaving the pager are kept and reused, and each page's first
 * video url is queued for preloading while the page exists.
 */
public class Tiktok2Adapter extends PagerAdapter {

    private final List<VideoBean> mVideoBeans;
    private final String youngsters;
    private final List<View> mViewPool = new ArrayList<>();

    /**
     * videoBeans is kept, not copied: after changing it, call notifyDataSetChanged. youngsters is
     * the "YOUNGSTERS" preference ("y" hides the gift button).
     */
    public Tiktok2Adapter(List<VideoBean> videoBeans, String youngsters) {
        this.mVideoBeans = videoBeans;
        this.youngsters = youngsters == null ? "" : youngsters;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View view;
        ViewHolder viewHolder;
        if (mViewPool.isEmpty()) {
            viewHolder = new ViewHolder(context);
            view = viewHolder.mPlayerContainer;
            view.setTag(viewHolder);
        } else {
            view = mViewPool.remove(0);
            viewHolder = (ViewHolder) view.getTag();
        }
        VideoBean item = mVideoBeans.get(position);
        String url = firstUrl(item);
        if (url != null) {
            PreloadManager.getInstance(context).addPreloadTask(url, position);
        }
        Glide.with(context).load(item.getCoverRes()).into(viewHolder.mTikTokView.getThumb());
        viewHolder.mTikTokView.getThumb().setVisibility(View.VISIBLE);
        viewHolder.controllerView.setYoungsters(youngsters);
        viewHolder.controllerView.setVideoData(item);
        viewHolder.mPosition = position;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        if (position < getCount()) {
            String url = firstUrl(mVideoBeans.get(position));
            if (url != null) {
                PreloadManager.getInstance(container.getContext()).removePreloadTask(url);
            }
        }
        mViewPool.add(itemView);
    }

    private static String firstUrl(VideoBean item) {
        List<String> urls = item.getVideoUrl();
        return urls == null || urls.isEmpty() ? null : urls.get(0);
    }

    /**
     * One page: mPlayerContainer is the page view itself, with mTikTokView and controllerView on
     * top of where the player goes. mPosition is the page's current position.
     */
    public static class ViewHolder {
        public int mPosition;
        public TikTokView mTikTokView;
        public ControllerView controllerView;
        public FrameLayout mPlayerContainer;

        ViewHolder(Context context) {
            mPlayerContainer = new FrameLayout(context);
            mTikTokView = new TikTokView(context);
            mPlayerContainer.addView(mTikTokView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controllerView = new ControllerView(context);
            mPlayerContainer.addView(controllerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
