/*
 * Shows one creator's original audio with a playable header, a favorite toggle and a three-column
 * grid of videos, for the uid and videoid passed in the extras. initView builds the grid adapter
 * over the shared models list, then requests the user info with method 0. onSuccess sends method 0
 * replies to setShow for the header and other replies to setVideosShow, which appends to models.
 * Tapping the header plays or stops the music URL stored by setShow through the single
 * mMediaPlayer field. The player is replaced by a new one when the old one has been released or
 * rejects a new source.
 */
package com.torvolin.app.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.VideoRecyclerAdapter_2;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.CommentUserM;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.activity.ShootingActivity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotographSameParagraphActivity extends BaseActivity implements RequestCallback, SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.id_toolbar_title)
    TextView id_toolbar_title;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.spRecycler)
    RecyclerView recyclerView;
    @ViewInject(R.id.spRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.applyNum)
    TextView applyNum;
    @ViewInject(R.id.collectionFunc)
    TextView collectionFunc;
    @ViewInject(R.id.img_collectionFunc)
    ImageView imgCollectionFunc;
    @ViewInject(R.id.head)
    ImageView head;
    @ViewInject(R.id.name)
    TextView name;
    @ViewInject(R.id.desc)
    TextView desc;
    @ViewInject(R.id.shotCircle)
    ImageView shotCircle;//点击拍摄同款
    @ViewInject(R.id.head_play)
    ImageView head_play;//play控制器
    @ViewInject(R.id.pb)
    ProgressBar pb;//缓冲


    private Context context;
    private int backHeight;
    private int isAttention;

    private VideoRecyclerAdapter_2 adapter;

    private int page = 1;
    private String uid;
    /**
     * The adapter is built over this same list, so the grid changes only when models is edited and
     * the adapter is then notified.
     */
    private ArrayList<NewVideoModel> models = new ArrayList<>();
    private String videoid;


    @Override
    public int getLayoutId() {
        return R.layout.activity_same_paragraph;
    }

    @Override
    public void initView() {
        ActivityManager.addActivity(this);
        context = this;

        uid = getIntent().getExtras().getString("uid");
        videoid = getIntent().getExtras().getString("videoid");
        getIntent().getExtras().getString("img");
        // The spinner stays until the first reply or error clears it in onSuccess or onError.
        refreshLayout.setRefreshing(true);
        init();
        // Method 0 tells onSuccess that this reply holds the header data.
        HttpManager.getUserInfo(context, 0, this, uid,videoid, "" + page);

        // Pulses the shoot button between 80% and 100% of its size around its own center.
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Any exception from stopping or releasing is ignored, because the player may
                // never have been prepared or may already be released.
                try {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                } catch (Exception e) {
                }
            }
        });
        animation.setDuration(1000);
        animation.setFillAfter(true);
        // A repeat count of -1 makes the one-second pulse loop without end.
        animation.setRepeatCount(-1);
        shotCircle.startAnimation(animation);

    }

    @Override
    public void initTitle() {
        id_toolbar_title.setText("");
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * true means the video is not a favorite yet and the label reads "收藏". setShow and the toggle
     * below keep this flag, the label and the icon in step.
     */
    Boolean isshouc = true;

    @OnClick({R.id.shotCircle, R.id.collectionFunc, R.id.name})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.shotCircle://点击拍摄同款
                openActivity(new Intent(this, ShootingActivity.class));
                break;
            case R.id.collectionFunc:
                // The label and icon flip at once, before the request returns. A failed favorite
                // request flips them back.
                if (isshouc) {
                    collectionFunc.setText("已收藏");
                    imgCollectionFunc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_star_24));
                    isshouc = false;

                    // Both branches send the same favorites request for videoid with method 1;
                    // only the local flag decides which label and toast appear.
                    HttpManager.favorites(context, 1, new RequestCallback() {
                        @Override
                        public void onSuccess(int method, ResultItem result) {
                            ToastUtils.showLongToast(PhotographSameParagraphActivity.this, "收藏成功");
                        }

                        @Override
                        public void onError(int method, String desc) {
                            collectionFunc.setText("收藏");
                            imgCollectionFunc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_star_border_24));
                            isshouc = true;
                            ToastUtils.showShortToast(PhotographSameParagraphActivity.this, desc);
                        }
                    }, videoid);

                } else {
                    collectionFunc.setText("收藏");
                    imgCollectionFunc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_star_border_24));
                    isshouc = true;

                    HttpManager.favorites(context, 1, new RequestCallback() {
                        @Override
                        public void onSuccess(int method, ResultItem result) {
                            ToastUtils.showLongToast(PhotographSameParagraphActivity.this, "取消收藏成功");
                        }

                        // After a failed unfavorite the label stays at "收藏" and nothing is shown.
                        @Override
                        public void onError(int method, String desc) {

                        }
                    }, videoid);
                }
                break;
            case R.id.name://点击作者
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra("uid", uid);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(int method, ResultItem result) {
        refreshLayout.setRefreshing(false);
        // Method 0 carries the user info item; any other method carries a list of videos. Method 1
        // clears the list first, so that page replaces the rows instead of adding to them.
        if (method == 0) {
            if (1 == result.getIntValue("status")) {
                ResultItem item = result.getItem("data");
                if (!Utils.isEmpty(item)) {
                    setShow(item);
                }
            }
        } else {
            if (1 == result.getIntValue("status")) {
                if (1 == method) {
                    models.clear();
                }
                List<ResultItem> items = result.getItems("data");
                // An empty list, or a status other than 1, passes false to
                // notifyDataChangedAfterLoadMore; setVideosShow passes true after it appends rows.
                if (!Utils.isEmpty(items)) {
                    setVideosShow(items);
                } else {
                    adapter.notifyDataChangedAfterLoadMore(false);
                }
            } else {
                ToastUtils.showShortToast(context, result.getString("msg"));
                adapter.notifyDataChangedAfterLoadMore(false);
            }
        }
    }

    @Override
    public void onError(int method, String desc) {
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(this, desc);
    }

    @Override
    public void onRefresh() {
        // Only resets the page counter; no request is sent here.
        page = 1;
    }

    private void init() {
        // Three columns, matching the span of 3 given to the GridLayoutManager below.
        adapter = new VideoRecyclerAdapter_2(R.layout.item_videoview2, models, this,3);
        adapter.openLoadAnimation();
        adapter.setSpacesItem(true);
        adapter.openLoadMore(20, true);
        // The load-more listener only moves page ahead by one.
        adapter.setOnLoadMoreListener(() -> page++);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);

        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setShow has stored a non-empty music URL.
                if (!mosic.equals("")) {
                    try {
                        try {
                            // On the first tap the fresh player is idle, isPlaying is false, and
                            // the source is set and prepared. A tap while it plays stops and
                            // releases it. The next tap calls isPlaying on the released player,
                            // which throws IllegalStateException and lands in the recovery path. A
                            // tap while the player is still preparing, or after playback ends,
                            // also fails at setDataSource and takes the same path.
                            if (mMediaPlayer.isPlaying()) {
                                head_play.setImageResource(R.drawable.ic_bofang);
                                mMediaPlayer.stop();
                                mMediaPlayer.release();
                            } else {
                                pb.setVisibility(View.VISIBLE);
                                head_play.setImageResource(R.drawable.ic_baseline_pause_24);
                                head_play.setVisibility(View.GONE);
                                mMediaPlayer.setDataSource(mosic);
                                // The source is prepared in the background and playback starts
                                // once it is ready.
                                mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
                                mMediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                                    showPlayIcon();
                                    return true;
                                });
                                mMediaPlayer.prepareAsync();
                                // The first buffering update hides the spinner and brings the
                                // control back, now showing the pause icon.
                                mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                                    @Override
                                    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                                        pb.setVisibility(View.GONE);
                                        head_play.setVisibility(View.VISIBLE);
                                    }
                                });

                            }
                        } catch (IllegalStateException e) {
                            // a released player cannot be reused, so start over with a new one
                            head_play.setImageResource(R.drawable.ic_baseline_pause_24);
                            // The old player may still be preparing; releasing it keeps it from
                            // starting later alongside the new one.
                            mMediaPlayer.release();
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.setDataSource(mosic);
                            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
                            mMediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                                showPlayIcon();
                                return true;
                            });
                            mMediaPlayer.prepareAsync();
                            // This recovery path sets no buffering listener, so it restores the
                            // play control itself.
                            pb.setVisibility(View.GONE);
                            head_play.setVisibility(View.VISIBLE);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        showPlayIcon();
                        ToastUtils.showShortToast(context, "加载失败");
                    }

                }
            }
        });
    }


    /**
     * One player shared by the header taps, the back arrow and onDestroy; the recovery path swaps
     * in a new instance.
     */
    MediaPlayer mMediaPlayer = new MediaPlayer();
    /**
     * Music URL from the user info; it stays empty until setShow runs, so header taps do nothing
     * before then.
     */
    String mosic = "";

    /**
     * Restores the idle look: no spinner, and the play icon visible.
     */
    private void showPlayIcon() {
        pb.setVisibility(View.GONE);
        head_play.setImageResource(R.drawable.ic_bofang);
        head_play.setVisibility(View.VISIBLE);
    }

    private void setShow(ResultItem item) {
        desc.setText(item.getString("nickname") + "的原生");
        ImageLoader.loadRoundImage(this, item.getString("headpic"), head);
        name.setText(item.getString("nickname"));
        mosic = item.getString("music");
        // The same collect value drives both the usage count and the favorite state: 1 gives "1使用"
        // with the filled star, while 5 gives "5使用" with the empty star.
        applyNum.setText(item.getIntValue("collect") + "使用");
        if (item.getIntValue("collect") == 1) {
            collectionFunc.setText("已收藏");
            imgCollectionFunc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_star_24));
            isshouc = false;
        } else {
            collectionFunc.setText("收藏");
            imgCollectionFunc.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_star_border_24));
            isshouc = true;
        }
    }

    /**
     * Adds one NewVideoModel per item to models. Any clearing happens in onSuccess before this
     * runs.
     */
    private void setVideosShow(List<ResultItem> items) {
        for (ResultItem item : items) {
            NewVideoModel model = new NewVideoModel();
            model.setVideoId(item.getIntValue("id"));
            model.setCover(item.getString("cover"));
            model.setWatchTheNumber(item.getIntValue("views"));
            model.setNick(item.getString("nickname"));
            model.setHeader(item.getString("headpic"));
            model.setContent(item.getString("content"));
            model.setComment(item.getIntValue("comments"));
            model.setLikes(item.getIntValue("likes"));
            model.setMusicName(item.getString("music_name"));
            model.setType(item.getIntValue("type"));
            model.setUserId(item.getIntValue("uid"));
            model.setAddress(item.getString("address"));
            model.setCount(item.getIntValue("count"));
            model.setIsLike(item.getIntValue("like"));
            model.setShoppingUrl(item.getString("vip_link"));
            model.setIsFollow(item.getIntValue("follow"));
            List<ResultItem> attis = item.getItems("at_user");
            // Users tagged in the video become CommentUserM entries; when at_user is missing or
            // empty, setUser is not called.
            if (attis != null && attis.size() > 0) {
                List<CommentUserM> mAtlist = new ArrayList<>();
                for (ResultItem attuN : attis) {
                    CommentUserM attModel = new CommentUserM();
                    attModel.setId(attuN.getString("id"));
                    attModel.setNickName(attuN.getString("nickname"));
                    mAtlist.add(attModel);
                }
                model.setUser(mAtlist);
            }
            model.setVidoeUrl(item.getString("data_url"));
            models.add(model);
        }
        adapter.notifyDataChangedAfterLoadMore(true);
    }

    @Override
    protected void onDestroy() {
        // Releases whichever player the field holds at that moment, including one made by the
        // recovery path.
        mMediaPlayer.release();
        super.onDestroy();
    }
}
