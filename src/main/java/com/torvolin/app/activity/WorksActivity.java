/*
 * Shows one user's videos as a vertical feed that snaps to one item per screen. The caller passes
 * an int-parsable intent action and a NewVideoModel under "data"; that video is shown first, and
 * the same user's other videos are fetched with HttpManager.userDynamic and appended through
 * setData. When scrolling stops, the snapped player gets a cached cover bitmap from frameBmps and
 * starts, a view is posted, and covers of nearby items are loaded on a thread pool into that map.
 * Every access to frameBmps holds the activity's monitor. onResume, onPause and onDestroy resume,
 * pause and release the snapped player, and closing returns the entry video id as the result.
 */
package com.torvolin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.VideoVerticalRecyclerAdapter2;
import com.torvolin.app.callback.OnReasonSelectCallback;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.CommentUserM;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.view.ToReportReasonWindow;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WorksActivity extends BaseActivity implements RequestCallback, OnReasonSelectCallback {
    /**
     * Built with 4 core threads, an unbounded maximum and a SynchronousQueue, so a task is never
     * queued: each execute hands it to an idle thread or starts a new one. Threads above the core
     * four end after 60 idle seconds.
     */
    private ThreadPoolExecutor threadPoolExecutor;
    /**
     * Maps a video URL to its cover bitmap. Pool threads write it, and getFrameBmp reads it on the
     * main thread.
     */
    private HashMap<String, Bitmap> frameBmps;
    @ViewInject(R.id.id_fragment_index_recycler)
    public RecyclerView recyclerView;
    @ViewInject(R.id.id_fragment_child_refresh)
    SmartRefreshLayout refreshLayout;
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager manager;
    private VideoVerticalRecyclerAdapter2 adapter;
    /**
     * Holds at most the entry video before it is handed to the adapter; closed() clears it.
     */
    private List<NewVideoModel> models = new ArrayList<>();
    /**
     * Page number for userDynamic; each load-more adds one to it before the request.
     */
    private int page = 0;
    /**
     * Adapter position of the item the list last settled on; it centres the preload window.
     */
    private int curPos = 0;
    /**
     * Id of the video passed in, or 0 if none. setData skips it, and it is the id that is counted,
     * reported and returned to the caller.
     */
    private int intentVideoId = 0;
    ///1：从我的作品进入
    private int funcType;
    /**
     * Taken from the entry video's owner. It stays null when no entry video arrives, and
     * onLoadData then passes null.
     */
    private String uid;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.iv_report)
    ImageView iv_report;
    private ToReportReasonWindow reportReasonWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_works;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {

        if (threadPoolExecutor == null){
            threadPoolExecutor = new ThreadPoolExecutor(4,Integer.MAX_VALUE,60L,TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
        }
        if (frameBmps == null){
            frameBmps = new HashMap<String,Bitmap>();
        }
        ActivityManager.addActivity(this);
        page = 1;
        Intent intent = this.getIntent();
        // A non-numeric action, missing extras or a "data" value of another type throws here. The
        // exception is swallowed, models stays empty, and the else branch at the end of initView
        // loads page 1 instead.
        try {
            funcType = Integer.parseInt(intent.getAction());
            Object selectVideo = intent.getExtras().get("data");
            if (selectVideo != null){
                NewVideoModel videoModel = (NewVideoModel) selectVideo;
                intentVideoId = videoModel.getVideoId();
                models.add(videoModel);
                uid = String.valueOf(videoModel.getUserId());
                // Fetches the first page right away while the entry video is shown alone. The
                // reply goes through onSuccess and setData, like any load-more reply.
                HttpManager.userDynamic(getContext(),1,this,uid,page,0);
                if (intentVideoId>0){
                    // Counts a view for the entry video; the empty callback ignores the reply.
                    HttpManager.viewAdd(getContext(), 0, new RequestCallback() {
                        @Override
                        public void onSuccess(int requestType, ResultItem result) {

                        }

                        @Override
                        public void onError(int requestType, String errorMsg) {

                        }
                    },intentVideoId);
                }
            }
        }catch (Exception e){

        }

        snapHelper = new PagerSnapHelper();
        // The snap helper makes each item fill the screen, and findSnapView later identifies the
        // item on screen.
        snapHelper.attachToRecyclerView(recyclerView);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        adapter = new VideoVerticalRecyclerAdapter2(this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Looked up before the switch because both branches use the snapped holder.
                View snapView = snapHelper.findSnapView(manager);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(snapView);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE://停止滑动
                        int pos = recyclerView.getChildAdapterPosition(snapView);
                        NewVideoModel videoModel = null;
                        if (adapter.mList != null&&adapter.mList.size()>0){
                             // pos indexes the adapter's list directly, so it must be a valid
                             // adapter position when the list is non-empty.
                             videoModel = adapter.mList.get(pos);
                        }
                        curPos = pos;
                        if (holder!=null&&holder instanceof VideoVerticalRecyclerAdapter2.MyViewHolder){
                            IjkVideoView ijkVideoView = ((VideoVerticalRecyclerAdapter2.MyViewHolder) holder).ijkVideoView;
                            // Null if that cover has not finished loading or setData has cleared
                            // the cache since.
                            Bitmap snapBmp = getFrameBmp(ijkVideoView.getCurrentUrl());
                            ijkVideoView.setBitmap(snapBmp);
                            ijkVideoView.start();

                            if (videoModel != null){
                                // A view is posted every time scrolling settles on an item with a
                                // model, including a settle back onto the same item.
                                HttpManager.viewAdd(getContext(), 0, new RequestCallback() {
                                    @Override
                                    public void onSuccess(int requestType, ResultItem result) {

                                    }

                                    @Override
                                    public void onError(int requestType, String errorMsg) {

                                    }
                                },videoModel.getVideoId());
                            }
                        }

                        // Preloads covers for the items around the current one. The views are
                        // read here, on the main thread that lays them out; each cover is loaded
                        // on a pool thread. posOffset lifts the start position so it never goes
                        // below 0. For curPos 0 the offset is 2 and positions 0..4 are read, and
                        // curPos 1 also reads 0..4. For curPos 5 the offset is 0 and positions
                        // 3..7 are read. findViewByPosition returns null for positions without an
                        // attached view, and those are skipped.
                        int posOffset = 0;
                        if (curPos<2){
                            posOffset = Math.abs(curPos - 2);
                        }
                        for (int i=curPos-2;i<curPos+3;i++){
                            View view=manager.findViewByPosition(i+posOffset);
                            if (view == null){
                                continue;
                            }
                            RecyclerView.ViewHolder viewHolder1=recyclerView.getChildViewHolder(view);
                            if (viewHolder1 == null){
                                continue;
                            }
                            // Assumes every attached child is a MyViewHolder.
                            IjkVideoView video=((VideoVerticalRecyclerAdapter2.MyViewHolder)viewHolder1).ijkVideoView;
                            // Both URLs are read here on the main thread and captured, so the pool
                            // task never touches the view.
                            String coverUrl = video.getCoverUrl();
                            String videoUrl = video.getCurrentUrl();
                            // The loaded bitmap replaces any entry for the same video URL.
                            threadPoolExecutor.execute(()->{
                                Bitmap bitmap = ImageLoader.getBitmap(getContext(),coverUrl);
                                synchronized (WorksActivity.this){
                                    if (frameBmps != null){
                                        frameBmps.put(videoUrl,bitmap);
                                    }
                                }
                            });
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动时候
                    case RecyclerView.SCROLL_STATE_SETTLING://即将停止
                        ((VideoVerticalRecyclerAdapter2.MyViewHolder)holder).musicNameTb.stopViewAnimator();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // Pull-down refresh is off; only load-more at the bottom fetches further pages.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page ++;
                onLoadData();
            }
        });
        // With an entry video, only that item is shown here, and the request already sent fills in
        // the rest. Otherwise page 1 is requested now.
        if (models.size()>0){
            adapter.refreshData(models);
        }else {
            page = 1;
            onLoadData();
        }
    }

    private void onLoadData() {
        // Sent with requestType 0. The first request in initView uses 1, and onSuccess treats both
        // the same way.
        HttpManager.userDynamic(getContext(),0,this,uid,page,0);
    }

    //恢复播放
    public void resumePlay() {
        if (snapHelper!=null){
            View view = snapHelper.findSnapView(manager);
            if (view != null){
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder!=null &&holder != null && holder instanceof VideoVerticalRecyclerAdapter2.MyViewHolder) {
                    IjkVideoView ijkVideoView = ((VideoVerticalRecyclerAdapter2.MyViewHolder) holder).ijkVideoView;
                    ijkVideoView.getImgCover().setVisibility(View.VISIBLE);
                    ijkVideoView.resume();
                }
            }
        }
    }

    //暂停播放
    public void pausePlay() {
        // Exceptions are swallowed, so a failed pause never breaks onPause.
        try{
            if (snapHelper!=null){
                View view = snapHelper.findSnapView(manager);
                if (view != null){
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                    if (holder!=null &&holder != null && holder instanceof VideoVerticalRecyclerAdapter2.MyViewHolder) {
                        IjkVideoView ijkVideoView = ((VideoVerticalRecyclerAdapter2.MyViewHolder) holder).ijkVideoView;
                        ijkVideoView.pause();
                    }
                }
            }
        }catch (Exception e){

        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        resumePlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After shutdown the pool rejects new preload tasks; tasks already running still complete.
        if (threadPoolExecutor != null){
            threadPoolExecutor.shutdown();
        }
        // Recycles every cached cover before the snapped player is released.
        releaseBmpCatch();
        View view = snapHelper.findSnapView(manager);
        if (view != null){
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            // Only the snapped item's player is released here.
            if (holder!=null &&holder != null && holder instanceof VideoVerticalRecyclerAdapter2.MyViewHolder) {
                IjkVideoView ijkVideoView = ((VideoVerticalRecyclerAdapter2.MyViewHolder) holder).ijkVideoView;
                ijkVideoView.release();
            }
        }
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @OnClick({R.id.earn_red_envelopes,R.id.iv_report,R.id.xclose})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.xclose:
                closed();
                break;
            case R.id.iv_report:
                report();
                break;
            case R.id.earn_red_envelopes:
                Intent intent = new Intent(this, EarnCashActivity.class);
                openActivity(intent);
                break;
        }
    }

    /**
     * The reason window is created once, with this activity as its callback, and is shown at the
     * bottom of the screen.
     */
    private void report() {
        if (reportReasonWindow == null){
            reportReasonWindow = new ToReportReasonWindow(context);
            reportReasonWindow.setOnReasonSelectCallback(this);
        }
        reportReasonWindow.showAtLocation(iv_report, Gravity.BOTTOM,0,0);
    }

    @Override
    public void onSuccess(int requestType, ResultItem result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (1 == result.getIntValue("status")){
            List<ResultItem> list = result.getItems("data");
            if (!Utils.isEmpty(list)){
                setData(list,requestType);
            }
        }else {
            ToastUtils.showShortToast(getContext(),result.getString("msg"));
        }
    }

    @Override
    public void onError(int requestType, String errorMsg) {
        // Only the loading indicators are stopped; nothing is shown to the user.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    /**
     * Maps one page of results into models, dropping the entry video and items without a data_url.
     * For example, with entry id 42 and a page of ids 41, 42 and 43, only 41 and 43 are appended
     * through loadMoreData.
     */
    private void setData(List<ResultItem> list,int requestType) {
        // Every incoming page drops all cached cover bitmaps before the new items are added. They
        // are not recycled, as a player may still show one.
        synchronized (this){
            if (frameBmps != null){
                frameBmps.clear();
            }
        }
        List<NewVideoModel> mList = new ArrayList<>();
        for (ResultItem result : list){
            int videoId = result.getIntValue("id");
            if (videoId == intentVideoId){
                continue;
            }
            if (TextUtils.isEmpty(result.getString("data_url"))){
                continue;
            }
            NewVideoModel model = new NewVideoModel();
            model.setNick(result.getString("nickname"));
            model.setVideoId(result.getIntValue("id"));
            model.setUserId(result.getIntValue("uid"));
            model.setHeader(result.getString("headpic"));
            model.setContent(result.getString("content"));
            model.setComment(result.getIntValue("comments"));
            model.setLikes(result.getIntValue("likes"));
            model.setMusicName(result.getString("music_name"));
            model.setType(result.getIntValue("type"));
            model.setCover(result.getString("cover"));
            model.setUserId(result.getIntValue("uid"));
            model.setAddress(result.getString("address"));
            model.setViews(result.getString("views"));
            model.setCount(result.getIntValue("count"));
            model.setIsLike(result.getIntValue("like"));
            model.setShoppingUrl(result.getString("vip_link"));
            model.setIsFollow(result.getIntValue("follow"));
            // A missing or empty "at_user" list leaves the model's user list unset.
            List<ResultItem> atlist=result.getItems("at_user");
            if (atlist!=null&&atlist.size()>0){
                List<CommentUserM> atUserList = new ArrayList<>();
                for (ResultItem atResult : atlist) {
                    CommentUserM atItem = new CommentUserM();
                    atItem.setId(atResult.getString("id"));
                    atItem.setNickName(atResult.getString("nickname"));
                    atUserList.add(atItem);
                }
                model.setUser(atUserList);
            }
            model.setVidoeUrl(result.getString("data_url"));
            mList.add(model);
        }
        adapter.loadMoreData(mList);
    }
    /**
     * Returns null for a URL with no cached cover yet.
     */
    private synchronized Bitmap getFrameBmp(String url) {
        return frameBmps.get(url);
    }

    /**
     * Recreates the map if it is null so the loop can run. It then recycles each non-null bitmap
     * and clears all entries.
     */
    private synchronized void releaseBmpCatch() {
        if (frameBmps == null){
            frameBmps = new HashMap<>();
        }
        Iterator<Map.Entry<String, Bitmap>> it = frameBmps.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<String, Bitmap> entry = it.next();
            Bitmap bitmap = frameBmps.get(entry.getKey());
            if (bitmap != null){
                bitmap.recycle();
            }
        }
        frameBmps.clear();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both press and release. closed() runs only on the first press
        // (repeat count 0), so a held key does not finish twice, and the default back handling
        // never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                closed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns RESULT_OK with the entry video id, which is 0 when none was passed.
     */
    private void closed() {
        if (models!=null){
            models.clear();
        }
        Intent intent = new Intent();
        intent.putExtra("videoId",intentVideoId);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onReasonCallback(String content, int index) {
        DialogUtils.showProgressDialog(context);
        // Reports the entry video, not the one currently on screen, together with the chosen
        // reason's index. On success the activity finishes without setting a result.
        HttpManager.report(this, 0, new RequestCallback() {
            @Override
            public void onSuccess(int requestType, ResultItem result) {
                DialogUtils.hideProgressDialog();
                if (1 == result.getIntValue("status")) {
                    ToastUtils.showShortToast(context,"举报成功");
                    finish();
                }else {
                    ToastUtils.showShortToast(context,result.getString("msg"));
                }
            }

            @Override
            public void onError(int requestType, String errorMsg) {
                ToastUtils.showShortToast(context,errorMsg);
                DialogUtils.hideProgressDialog();
            }
        },intentVideoId,index);
    }
}
