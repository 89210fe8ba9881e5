/*
 * Shows a vertically paged, one-item-at-a-time video feed and lays a draggable round-counting task
 * widget over it. onLazyLoad and pull-to-refresh request a page with request type 0, and scrolling
 * near the end requests the next page with type 1. Both results return to onSuccess or onError,
 * and setData turns them into NewVideoModel items for the adapter. When a scroll settles, the
 * snapped video starts, a view is reported and nearby covers are preloaded on a thread pool into
 * frameBmps, which is shared with the main thread under the fragment's monitor. onResume adds the
 * widget and onPause removes it; each completed round advances num and chooses which reward
 * animation and request follow.
 */
package com.torvolin.app.fragment;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.BaseLazyFragment;
import com.torvolin.app.R;
import com.torvolin.app.activity.WelfareCenterActivity;
import com.torvolin.app.adapter.VideoVerticalRecyclerAdapter;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.model.CommentUserM;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.widget.hongbao.CompletedView;
import com.torvolin.app.widget.hongbao.DragView;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the RequestCallback for its own feed requests, so refresh results (requestType 0) and
 * load-more results (requestType 1) arrive at the same onSuccess and onError.
 */
public class IndexFragment extends BaseLazyFragment implements RequestCallback {

    /**
     * The widget views belong to this instance, which inflates its own widget bound to itself.
     */
    private DragView dragView;
    /**
     * -1 means no drag position has been saved yet. The drag listener writes both values and the
     * pre-draw listener in setFloatView reads them back. Being static, they are shared by every
     * instance of this fragment.
     */
    public static float float_x = -1;
    public static float float_y = -1;
    /**
     * Stays null until setFloatView inflates the widget, which is why start and stop return early
     * on null.
     */
    private CompletedView taskView;
    private ImageView task_iv;
    private ImageView gifView;
    private TextView tvNum;
    private TextView tvNumBottom;
    private FrameLayout floatView;

    @ViewInject(R.id.id_fragment_index_recycler)
    RecyclerView recyclerView;
    @ViewInject(R.id.id_fragment_index_refresh)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.rv_main)
    RelativeLayout rvMain;

    private VideoVerticalRecyclerAdapter adapter;
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager manager;
    /**
     * 1-based page number sent with each feed request. It is incremented before a load-more
     * request and decremented again when that request fails.
     */
    private int page = 1;
    /**
     * Set before a load-more request and cleared when a type 1 result or error arrives, so
     * repeated idle scroll events near the end send only one request at a time.
     */
    private boolean isLoadingMore = false;
    /**
     * Core size 4 with an unbounded maximum and a SynchronousQueue: a task that no idle thread can
     * take at once gets a new thread, and threads above the core count exit after 60 seconds idle.
     */
    private ThreadPoolExecutor threadPoolExecutor;
    /**
     * Maps a video URL to its preloaded cover bitmap. It is written from pool threads and read on
     * the main thread, so after initView every read and write holds this fragment's monitor.
     * onDestroy sets it to null.
     */
    private HashMap<String, Bitmap> frameBmps;
    /**
     * Mirrors setUserVisibleHint. While it is false, resumePlay and onResume return without doing
     * anything.
     */
    private boolean isVisual = false;
    private Context context;
    /**
     * Rounds finished in the current cycle. defaultHongbao and a successful getRedEnvelope
     * response reset it to 0.
     */
    private int num = 0;
    /**
     * Adapter position of the item that was snapped when scrolling last went idle.
     */
    private int curPos = 0;
    /**
     * Defaults to 10 and is replaced by the "new_redenvelope_round" preference in setFloatView.
     * The counter shows num/(totalRound - 1), so with 10 it reads "3/9" after three rounds.
     */
    private int totalRound = 10;
    /**
     * Set to false when a round completes and back to true when a settled scroll starts a video,
     * so start() cannot restart the countdown until the user moves to another video.
     */
    private static boolean roundState = true;//是否允许循环
    /**
     * The frame animation shown last, kept so getRedEnvelope can replay it when the request fails.
     */
    private AnimationDrawable animationDrawable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void setUserVisibleHint(boolean isVisual) {
        super.setUserVisibleHint(isVisual);
        this.isVisual = isVisual;
    }

    @Override
    public void onLazyLoad() {
        loadData();
    }

    /**
     * Always sends request type 0, so the result replaces the list. It requests the current page,
     * which is 1 on the first load and after a refresh.
     */
    private void loadData() {
        HttpManager.newIndex(getContext(), 0, this, page);
    }

    /**
     * Builds one NewVideoModel per ResultItem. Type 0 replaces the adapter contents and any other
     * type appends to them. The cover cache is cleared under the lock first; the cleared bitmaps
     * are not recycled here.
     */
    private void setData(List<ResultItem> list, int type) {
        List<NewVideoModel> videoList = new ArrayList<>();
        synchronized (this) {
            if (frameBmps != null) {
                frameBmps.clear();
            }
        }
        for (ResultItem item : list) {
            NewVideoModel videoModel = new NewVideoModel();
            videoModel.setNick(item.getString("nickname"));
            videoModel.setVideoId(item.getIntValue("id"));
            videoModel.setHeader(item.getString("headpic"));
            videoModel.setContent(item.getString("content"));
            videoModel.setComment(item.getIntValue("comments"));
            videoModel.setLikes(item.getIntValue("likes"));
            videoModel.setMusicName(item.getString("music_name"));
            videoModel.setType(item.getIntValue("type"));
            videoModel.setCover(item.getString("cover"));
            videoModel.setUserId(item.getIntValue("uid"));
            videoModel.setAddress(item.getString("address"));
            videoModel.setCount(item.getIntValue("count"));
            videoModel.setIsLike(item.getIntValue("like"));
            videoModel.setViews(item.getString("views"));
            videoModel.setShow_cash(item.getIntValue("show_cash"));
            videoModel.setShoppingUrl(item.getString("vip_link"));
            videoModel.setIsFollow(item.getIntValue("follow"));
            // at_user is optional. The mentioned-user list is only attached to the model when it
            // has entries.
            List<ResultItem> atUserList = item.getItems("at_user");
            if (atUserList != null && atUserList.size() > 0) {
                List<CommentUserM> list1 = new ArrayList<>();
                for (ResultItem atUser : atUserList) {
                    CommentUserM commentUserM = new CommentUserM();
                    commentUserM.setId(atUser.getString("id"));
                    commentUserM.setNickName(atUser.getString("nickname"));
                    list1.add(commentUserM);
                }
                videoModel.setUser(list1);
            }
            videoModel.setVidoeUrl(item.getString("data_url"));
            videoList.add(videoModel);
        }
        // type is the requestType passed on by onSuccess: 0 for a refresh, 1 for a next page.
        if (type == 0) {
            adapter.refreshData(videoList);
        } else {
            adapter.loadMoreData(videoList);
        }
    }

    /**
     * The pool and the cache are created only when null, so calling initView again reuses them.
     * The PagerSnapHelper makes the vertical list settle on one item at a time. The refresh
     * layout's own load-more is turned off, because paging is driven by the scroll listener below.
     */
    @Override
    public void initView() {
        context = getContext();
        if (threadPoolExecutor == null) {
            threadPoolExecutor = new ThreadPoolExecutor(
                    4, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<>());
        }
        if (frameBmps == null) {
            frameBmps = new HashMap<>();
        }

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new VideoVerticalRecyclerAdapter(getActivity());
        // Forwards the adapter's callbacks to start and stop. Both do nothing until setFloatView
        // has inflated the task view.
        adapter.setDoHongbao(new VideoVerticalRecyclerAdapter.DoHongbao() {
            @Override
            public void doStar() {
                start();
            }

            @Override
            public void doStop() {
                stop();
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh goes back to page 1. The result arrives as type 0 and replaces the whole
        // list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    View view1 = snapHelper.findSnapView(manager);
                    int pos1 = recyclerView.getChildAdapterPosition(view1);
                    RecyclerView.ViewHolder viewHolder1 = recyclerView.getChildViewHolder(view1);
                    // 0 is RecyclerView.SCROLL_STATE_IDLE.
                    if (newState == 0) {
                        NewVideoModel videoModel = null;
                        // With an empty or missing list the handler returns here, before playback,
                        // view reporting and load-more.
                        if (adapter != null && adapter.mList != null && adapter.mList.size() > 0) {
                            if (adapter.mList != null && adapter.mList.size() > 0) {
                                videoModel = adapter.mList.get(pos1);
                            }
                        } else {
                            return;
                        }

                        curPos = pos1;
                        if (viewHolder1 != null) {
                            if (viewHolder1 instanceof VideoVerticalRecyclerAdapter.MyViewHolder) {
                                IjkVideoView videoView = ((VideoVerticalRecyclerAdapter.MyViewHolder) viewHolder1).ijkVideoView;
                                // Gives the player the cover cached for its URL before starting.
                                // HashMap.get returns null when the cover has not been preloaded
                                // yet.
                                videoView.setBitmap(getFrameBmp(videoView.getCurrentUrl()));
                                videoView.start();
                                // Re-enables rounds, so the adapter's doStar can start the task
                                // countdown again for this video.
                                roundState = true;
                                if (videoModel != null) {
                                    // Reports a view of the snapped video. The callback is empty,
                                    // so success and failure are both ignored.
                                    HttpManager.viewAdd(getContext(), 0, new RequestCallback() {
                                        @Override
                                        public void onSuccess(int requestType, ResultItem item) {
                                        }

                                        @Override
                                        public void onError(int requestType, String msg) {
                                        }
                                    }, videoModel.getVideoId());
                                }
                            }
                        }
                        // Requests the next page when the snapped item is the last one. For
                        // example, 10 items at position 9 give 10 - 9 = 1. The flag is set before
                        // sending so later idle events do not repeat the request.
                        if ((adapter.getItemCount() - pos1) <= 1 && !isLoadingMore) {
                            isLoadingMore = true;
                            page += 1;
                            HttpManager.newIndex(getContext(), 1, IndexFragment.this, page);
                        }
                        // Preloads covers around curPos into frameBmps, keyed by video URL. The
                        // views are read here, on the main thread that lays them out; each cover
                        // is loaded on a pool thread.
                        int offset = 0;
                        if (curPos < 2) {
                            offset = Math.abs(curPos - 2);
                        }
                        // Walks i from curPos - 2 to curPos + 2 and reads adapter position
                        // i + offset. curPos 0 gives offset 2 and positions 0..4. curPos 5
                        // gives offset 0 and positions 3..7.
                        for (int i = curPos - 2; i < curPos + 3; i++) {
                            // Positions that are not laid out return null and are skipped, so only
                            // attached items are preloaded.
                            View view = manager.findViewByPosition(i + offset);
                            if (view != null) {
                                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                                if (viewHolder != null) {//预加载附近条目的封面图
                                    IjkVideoView videoView = ((VideoVerticalRecyclerAdapter.MyViewHolder) viewHolder).ijkVideoView;
                                    String url = videoView.getCoverUrl();
                                    String videoUrl = videoView.getCurrentUrl();
                                    threadPoolExecutor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            Bitmap bitmap = ImageLoader.getBitmap(getContext(), url);
                                            // The pool thread takes the same monitor as the main
                                            // thread. The null check matters because onDestroy may
                                            // have nulled the map while this load was running.
                                            synchronized (IndexFragment.this) {
                                                if (frameBmps != null) {
                                                    frameBmps.put(videoUrl, bitmap);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                snapHelper.findSnapView(manager);
            }
        });
    }

    /**
     * Puts the cover image over the snapped player and resumes it, but only while the fragment is
     * visible. Nothing happens when no view is snapped or the holder is of another type.
     */
    public void resumePlay() {
        if (!isVisual) {
            return;
        }
        if (snapHelper != null) {
            View view1 = snapHelper.findSnapView(manager);
            if (view1 != null) {
                RecyclerView.ViewHolder viewHolder1 = recyclerView.getChildViewHolder(view1);
                if (viewHolder1 == null) {
                    return;
                }
                if (viewHolder1 != null) {
                    if (viewHolder1 instanceof VideoVerticalRecyclerAdapter.MyViewHolder) {
                        VideoVerticalRecyclerAdapter.MyViewHolder myVideoView = (VideoVerticalRecyclerAdapter.MyViewHolder) viewHolder1;
                        IjkVideoView videoView = myVideoView.ijkVideoView;
                        videoView.getImgCover().setVisibility(View.VISIBLE);
                        videoView.resume();
                    }
                }
            }
        }
    }

    /**
     * Pauses the snapped player. Any exception, such as an uninitialised manager, is swallowed.
     */
    public void pausePlay() {
        try {
            if (snapHelper != null) {
                View view1 = snapHelper.findSnapView(manager);
                if (view1 != null) {
                    RecyclerView.ViewHolder viewHolder1 = recyclerView.getChildViewHolder(view1);
                    if (viewHolder1 == null) {
                        return;
                    }
                    if (viewHolder1 != null) {
                        if (viewHolder1 instanceof VideoVerticalRecyclerAdapter.MyViewHolder) {
                            VideoVerticalRecyclerAdapter.MyViewHolder myVideoView = (VideoVerticalRecyclerAdapter.MyViewHolder) viewHolder1;
                            IjkVideoView videoView = myVideoView.ijkVideoView;
                            videoView.pause();
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing while hidden. The widget is shown only when the user is logged in,
     * "new_redenvelope_open" is "1" and "is_get_red" is Y or y. It is removed when the first two
     * conditions fail. If the open flag is "1" but is_get_red is not Y or y, the widget is neither
     * added nor removed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isVisual){
            return;
        }
        resumePlay();
        if (Utils.isLogin() && !TextUtils.isEmpty(SharedPreferencesManager.readStringFormPreferences("new_redenvelope_open")) && SharedPreferencesManager.readStringFormPreferences("new_redenvelope_open").equals("1")) {
            if (!TextUtils.isEmpty(SharedPreferencesManager.readStringFormPreferences("is_get_red"))) {
                if (SharedPreferencesManager.readStringFormPreferences("is_get_red").equals("Y") || SharedPreferencesManager.readStringFormPreferences("is_get_red").equals("y")) {
                    setFloatView(R.layout.layout_task);
                }
            }
        }else{
            if (rvMain != null) {
                if(floatView!=null) {
                    rvMain.removeView(floatView);
                }
            }
        }
    }

    /**
     * Pauses the video, stops the countdown and detaches the widget. The detach lets the addView
     * call in setFloatView succeed again on the next onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlay();
        //默认停止
        stop();
        if (rvMain != null) {
            if(floatView!=null) {
                rvMain.removeView(floatView);
            }
        }
    }

    /**
     * Starts the countdown only if the widget exists and the current video has not already
     * finished a round.
     */
    public void start() {
        if (taskView == null) {
            return;
        }
        if (roundState) {
            taskView.start();
        }
    }

    public void stop() {
        if (taskView == null) {
            return;
        }
        taskView.stop();
    }

    /**
     * Reads the round count, inflates the widget on the first call, then attaches it to rvMain at
     * full size. ViewGroup.addView throws when the child still has a parent, so the widget must
     * have been removed since the previous call.
     */
    public void setFloatView(int layout) {
        try {
            if (!TextUtils.isEmpty(SharedPreferencesManager.readStringFormPreferences("new_redenvelope_round"))) {
                // A non-numeric value is caught and leaves the previous totalRound in place.
                totalRound = Integer.parseInt(SharedPreferencesManager.readStringFormPreferences("new_redenvelope_round"));
            }
        } catch (Exception e) {
        }
        // Inflated once per instance. Its views and listeners are then reused on every later call.
        if (floatView == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            floatView = (FrameLayout) inflater.inflate(layout, null);

            task_iv = floatView.findViewById(R.id.task_iv);
            gifView = floatView.findViewById(R.id.gif_view);
            tvNum = floatView.findViewById(R.id.tv_num);
            tvNumBottom = floatView.findViewById(R.id.tv_num_bottom);
            // The initial counter text is set only at inflation; with the default 10 it reads
            // "0/9".
            tvNumBottom.setText("0" + "/" + (totalRound - 1));

            dragView = floatView.findViewById(R.id.float_drag_view);
            taskView = floatView.findViewById(R.id.tasks_view);
            if (!TextUtils.isEmpty(SharedPreferencesManager.readStringFormPreferences("new_redenvelope_round_time"))) {
                try {
                    // Round duration comes from a preference. Parse failures keep the
                    // CompletedView's own setting.
                    taskView.setmTotalProgress(Integer.parseInt(SharedPreferencesManager.readStringFormPreferences("new_redenvelope_round_time")));
                } catch (Exception e) {
                }
            }
            // Tapping the widget opens WelfareCenterActivity.
            dragView.setOnDragViewClickListener(new DragView.OnDragViewClickListener() {
                @Override
                public void onDragViewListener(View view) {
                    openOtherActivity(new Intent(context, WelfareCenterActivity.class));
                }
            });
            // Saves each drag position in the static fields so it can be restored after the widget
            // is re-attached.
            dragView.setOnDragViewXClickListener(new DragView.OnDragViewMoveXClickListener() {
                @Override
                public void moveY(float float_y1) {
                    float_y = float_y1;
                }

                @Override
                public void moveX(float float_x1) {
                    float_x = float_x1;
                }
            });
            // dragView also handles touches on the progress view, so dragging over the ring moves
            // the whole widget.
            taskView.setOnTouchListener(dragView);
            // Runs when a round finishes: it blocks further rounds for this video, stops the
            // countdown and increments num. With totalRound 10: num 1 to 8 plays the normal reward
            // animation and sends a request; num 9 sends a request first and then shows the egg
            // without animating; num 10 or more plays the egg animation, whose end resets the
            // cycle through defaultHongbao.
            taskView.setOnCompletedByOne(new CompletedView.OnCompletedByOne() {
                @Override
                public void onCompletedOne() {
                    roundState = false;
                    stop();
                    num++;
                    // When the egg preference is missing, the cycle resets at once with no
                    // request. When it is present but 0 or less, nothing changes.
                    if (num >= totalRound) {
                        tvNumBottom.setText(num + "/" + (totalRound - 1));
                        tvNumBottom.setVisibility(View.GONE);
                        try {
                            if (!TextUtils.isEmpty(SharedPreferencesManager.readStringFormPreferences("new_redenvelope_egg_goldbean"))) {
                                int goldBean = Integer.parseInt(SharedPreferencesManager.readStringFormPreferences("new_redenvelope_egg_goldbean"));
                                if (goldBean > 0) {
                                    tvNum.setText("+" + goldBean);
                                    taskView.setVisibility(View.GONE);
                                    task_iv.setVisibility(View.GONE);
                                    gifView.setVisibility(View.VISIBLE);
                                    gifView.setBackground(ContextCompat.getDrawable(context, R.drawable.db_jindan));
                                    animationDrawable = (AnimationDrawable) gifView.getBackground();
                                    startAnimation(tvNum, animationDrawable);
                                    getRedEnvelope(String.valueOf(num));
                                }
                            } else {
                                defaultHongbao();
                            }
                        } catch (Exception e) {
                        }
                    } else if (num == (totalRound - 1)) {
                        tvNumBottom.setText(num + "/" + (totalRound - 1));
                        tvNumBottom.setVisibility(View.GONE);
                        getRedEnvelope(String.valueOf(num));
                        try {
                            if (!TextUtils.isEmpty(SharedPreferencesManager.readStringFormPreferences("new_redenvelope_egg_goldbean"))) {
                                int goldBean = Integer.parseInt(SharedPreferencesManager.readStringFormPreferences("new_redenvelope_egg_goldbean"));
                                if (goldBean > 0) {
                                    tvNum.setText("+" + goldBean);
                                    taskView.setVisibility(View.VISIBLE);
                                    task_iv.setVisibility(View.GONE);
                                    gifView.setVisibility(View.VISIBLE);
                                    gifView.setBackground(ContextCompat.getDrawable(context, R.drawable.db_jindan));
                                }
                            } else {
                                defaultHongbao();
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        tvNumBottom.setText(num + "/" + (totalRound - 1));
                        tvNumBottom.setVisibility(View.VISIBLE);
                        try {
                            if (!TextUtils.isEmpty(SharedPreferencesManager.readStringFormPreferences("new_redenvelope_goldbean"))) {
                                int goldBean = Integer.parseInt(SharedPreferencesManager.readStringFormPreferences("new_redenvelope_goldbean"));
                                tvNum.setText("+" + goldBean);
                                taskView.setVisibility(View.GONE);
                                task_iv.setVisibility(View.GONE);
                                gifView.setVisibility(View.VISIBLE);
                                gifView.setBackground(ContextCompat.getDrawable(context, R.drawable.db_hongbao));
                                animationDrawable = (AnimationDrawable) gifView.getBackground();
                                startAnimation(tvNum, animationDrawable);
                                getRedEnvelope(String.valueOf(num));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
        // -1 is MATCH_PARENT for both width and height.
        floatView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        rvMain.addView(floatView);
        //获取FloatView的视图树
        ViewTreeObserver vto = floatView.getViewTreeObserver();
        // One-shot listener: it removes itself and moves the drag view to its saved position
        // before the first frame, so the widget appears where it was left. Returning true lets
        // that frame draw.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver obs = floatView.getViewTreeObserver();
                obs.removeOnPreDrawListener(this);
                //拖拽区域的绘制完毕后，恢复其最后的位置
                if (float_y != -1) {
                    dragView.setY(float_y);
                }
                if (float_x != -1) {
                    dragView.setX(float_x);
                }
                return true;
            }
        });
    }

    /**
     * Sends the round count as a string with request type 1. On status 1, when the response's
     * is_get_red is not "Y", the countdown stops, the counter resets to 0 and the widget is
     * detached; otherwise the widget stays.
     */
    private void getRedEnvelope(String num) {
        HttpManager.getRedEnvelope(context, 1, num, new RequestCallback() {
            @Override
            public void onSuccess(int requestType, ResultItem item) {
                if (item != null) {
                    if (1 == item.getIntValue("status")) {
                        item.getString("amount");
                        if (!"Y".equals(item.getString("is_get_red"))) {
                            if (floatView != null) {
                                stop();
                                IndexFragment.this.num = 0;
                                tvNumBottom.setText(IndexFragment.this.num + "/" + (totalRound - 1));
                                rvMain.removeView(floatView);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int requestType, String msg) {
                // Shows the server message and replays the last reward animation, if one was
                // shown.
                ToastUtils.showLongToast(context, msg);
                if (animationDrawable != null) {
                    startAnimation(tvNum, animationDrawable);
                }
            }
        });
    }

    /**
     * Starts the frame animation, shows the label and scales it from 1 to 1.2 over 2420 ms. When
     * the value reaches 1.2f, the task views come back and the animation stops. num then decides
     * the icon: totalRound - 1 switches to the egg icon, and totalRound or more resets the cycle.
     */
    private void startAnimation(View view, AnimationDrawable drawable) {
        drawable.start();
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofObject(new FloatEvaluator(), 1f, 1.2f);
        animator.setDuration(2420);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float scale = (Float) animation.getAnimatedValue();
                if (scale != 1.2f) {
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    taskView.setVisibility(View.VISIBLE);
                    task_iv.setVisibility(View.VISIBLE);
                    gifView.setVisibility(View.GONE);
                    if (drawable != null) {
                        drawable.stop();
                    }
                    view.setVisibility(View.GONE);
                    // Checked against the current num, which may have changed since the animation
                    // started.
                    if (num == (totalRound - 1)) {
                        taskView.setVisibility(View.VISIBLE);
                        task_iv.setVisibility(View.VISIBLE);
                        gifView.setVisibility(View.GONE);
                        task_iv.setImageResource(R.drawable.icon_jindan);
                        tvNumBottom.setVisibility(View.GONE);
                    }
                    if (num >= totalRound) {
                        defaultHongbao();
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * Returns the widget to its normal icon and restarts the count. With the default 10 the
     * counter reads "0/9".
     */
    private void defaultHongbao() {
        taskView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        task_iv.setImageResource(R.drawable.icon_task2);
        task_iv.setVisibility(View.VISIBLE);
        num = 0;
        tvNumBottom.setText(num + "/" + (totalRound - 1));
        tvNumBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Under the lock it recycles the cached covers and nulls the map, so pool tasks that finish
     * later skip their put. It then shuts the pool down, which lets running loads finish, and
     * releases the snapped player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            if (frameBmps != null) {
                releaseBmpCatch();
                frameBmps = null;
            }
        }
        if (threadPoolExecutor != null) {
            threadPoolExecutor.shutdown();
        }
        View view1 = snapHelper.findSnapView(manager);
        if (view1 != null) {
            RecyclerView.ViewHolder viewHolder1 = recyclerView.getChildViewHolder(view1);
            if (viewHolder1 == null) {
                return;
            }
            if (viewHolder1 != null) {
                if (viewHolder1 instanceof VideoVerticalRecyclerAdapter.MyViewHolder) {
                    VideoVerticalRecyclerAdapter.MyViewHolder myVideoView = (VideoVerticalRecyclerAdapter.MyViewHolder) viewHolder1;
                    IjkVideoView videoView = myVideoView.ijkVideoView;
                    videoView.release();
                }
            }
        }
    }

    /**
     * Both refresh indicators are finished whichever request returned. Status 1 with data goes to
     * setData. Status 1 with empty data changes nothing and keeps page as it is. Any other status
     * undoes the page increment for load-more and shows the message.
     */
    @Override
    public void onSuccess(int requestType, ResultItem item) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (requestType == 1) {
            isLoadingMore = false;
        }
        if (1 == item.getIntValue("status")) {
            List<ResultItem> data = item.getItems("data");
            if (!Utils.isEmpty(data)) {
                setData(data, requestType);
            }
        } else {
            if (requestType == 1) {
                page -= 1;
            }
            ToastUtils.showShortToast(getContext(), item.getString("msg"));
        }
    }

    /**
     * Undoes the load-more increment so the next trigger asks for the same page. For example, a
     * failed request for page 3 sets page back to 2, and the next load-more asks for 3 again.
     */
    @Override
    public void onError(int requestType, String msg) {
        if (requestType == 1) {
            isLoadingMore = false;
            page -= 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShortToast(getContext(), msg);
    }

    //释放内存缓存
    private synchronized Bitmap getFrameBmp(String url) {
        // Uses the same monitor as the synchronized(this) blocks. Returns null when that URL has
        // no cover yet.
        return frameBmps.get(url);
    }

    /**
     * Recycles every non-null cached bitmap and empties the map. A null map is replaced by an
     * empty one first. onDestroy calls it while already holding the monitor, which Java allows
     * because monitors are reentrant.
     */
    private synchronized void releaseBmpCatch() {
        if (frameBmps == null) {
            frameBmps = new HashMap<>();
        }
        for (Map.Entry<String, Bitmap> entry : frameBmps.entrySet()) {
            Bitmap bitmap = frameBmps.get(entry.getKey());
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        frameBmps.clear();
    }
}
