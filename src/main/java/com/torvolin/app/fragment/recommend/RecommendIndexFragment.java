/*
 * Shows a vertical full-screen feed of videos and plays the selected page with one shared
 * VideoPlayer, which is moved into that page's container. It reports views, completed plays,
 * likes, follows and shares through the presenter. Page changes flow from the pager listener to
 * startPlay, which attaches the player and binds the controller listener of the attached pages.
 * Selecting the last loaded item raises page and calls loadData, and the results arrive in
 * getIndexVideoList. When the server config enables it, a red-envelope overlay held in static
 * fields is added to rvMain; its CompletedView counts rounds, and each finished round updates a
 * counter, plays a reward animation and submits the round number. The overlay's progress follows
 * page selection and the fragment lifecycle, and its dragged position is kept in float_x and
 * float_y so it can be restored when the overlay is re-added.
 */
package com.torvolin.app.fragment.recommend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.torvolin.app.R;
import com.torvolin.app.activity.main.MainActivity;
import com.torvolin.app.activity.personalInfo.PersonalActivity;
import com.torvolin.app.activity.welfareCenter.WelfareCenterActivity;
import com.torvolin.app.adapter.Tiktok2Adapter;
import com.torvolin.app.base.AppBaseFragment;
import com.torvolin.app.bean.PauseVideoEvent;
import com.torvolin.app.bean.ShareModel;
import com.torvolin.app.bean.UserBean;
import com.torvolin.app.bean.VideoBean;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.RedEnvelopeReq;
import com.torvolin.app.entity.result.RedEnvelopeConfig;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.fragment.ShangWindow;
import com.torvolin.app.utils.OnVideoControllerListener;
import com.torvolin.app.utils.RxBus;
import com.torvolin.app.view.CommentDialog;
import com.torvolin.app.view.ControllerView;
import com.torvolin.app.view.ShareDialog;
import com.torvolin.app.view.TikTokRenderViewFactory;
import com.torvolin.app.widget.hongbao.CompletedView;
import com.torvolin.app.widget.hongbao.DragView;
import com.kongzue.dialog.v3.WaitDialog;
import com.yc.pagerlib.pager.VerticalViewPager;
import com.yc.video.player.OnVideoStateListener;
import com.yc.video.player.VideoPlayer;
import com.yc.video.tool.PlayerUtils;
import com.yc.video.ui.view.BasisVideoController;
import com.yc.videocache.cache.PreloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements the view callbacks that the presenter calls with server results, and each callback
 * runs the matching UI update.
 */
public class RecommendIndexFragment extends AppBaseFragment<IRecommendIndexPresenter> implements IRecommendIndexView {
    @BindView(R.id.vvp)
    VerticalViewPager mViewPager;
    private Tiktok2Adapter mAdapter;
    /**
     * Index of the page that is playing. onPageSelected compares against it to ignore a reselected
     * page, and startPlay updates it only when it finds that page's holder among the pager's
     * children.
     */
    private int mCurPos = 0;
    private VideoPlayer mVideoPlayer;
    private BasisVideoController mController;
    private PreloadManager mPreloadManager;
    /**
     * Only decides in getIndexVideoList whether results replace the list (page 1) or extend it;
     * loadData does not put it into the request.
     */
    public int page = 1;
    private final static String KEY_INDEX = "index";

    /**
     * Backing list shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<VideoBean> datas = new ArrayList<>();
    /**
     * The float view and its child views are static; they are inflated while floatView is null
     * and cleared when this fragment's view is destroyed.
     */
    private static CompletedView taskView;
    private AnimationDrawable animationDrawable;
    private static ImageView task_iv, gifView;
    private static TextView tvNum, tvNumBottom;
    private static FrameLayout floatView;
    /**
     * Last overlay position reported by the drag listener. -1 means no drag yet, so onPreDraw
     * keeps the layout position.
     */
    public static float float_x = -1f;
    public static float float_y = -1f;
    private static DragView dragView;
    /**
     * Gates start(). It is set false when a round completes, so progress stays stopped until the
     * next page selection sets it back to true.
     */
    private static boolean roundState = true;
    /**
     * Round count parsed from config. The counter shows num/(totalRound - 1), so with 5 rounds it
     * reads 0/4 to 3/4, and the final round is the egg round.
     */
    private int totalRound = 0;
    /**
     * Subscribed in onCreateView and unsubscribed in onDestroyView, so pause events only reach a
     * fragment that has a view.
     */
    private Subscription pauseSubscription;
    @BindView(R.id.rv_main)
    RelativeLayout rvMain;

    public static RecommendIndexFragment newInstance() {
        return new RecommendIndexFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected IRecommendIndexPresenter initPresenter() {
        return new RecommendIndexPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_recommend2, container, false);

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Uses the injected mViewPager field, so it runs after the super call has produced the
        // view.
        initView();
        //暂停播放视频
        pauseSubscription = RxBus.getDefault().toObservable(PauseVideoEvent.class).subscribe(new Action1<PauseVideoEvent>() {
            @Override
            public void call(PauseVideoEvent pauseVideoEvent) {
                // The event carries a flag: true resumes the shared player, false pauses it.
                if (pauseVideoEvent.isPlayOrPause()) {
                    if (mVideoPlayer != null) mVideoPlayer.start();
                } else {
                    if (mVideoPlayer != null) mVideoPlayer.pause();
                }
            }
        });
        // Requests the first page of videos. The red-envelope config is requested only for a
        // logged-in user.
        loadData();
        loadRedRedEnvelopeConfig();
        return view;
    }

    /**
     * Sets up the pager and adapter first, then the player. The preload manager is assigned before
     * any scroll can reach the pager listener that uses it.
     */
    protected void initView() {
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(mContext);
        mViewPager.setCurrentItem(0);
    }

    private void initVideoView() {
        // A single player is created here and reused for every page; startPlay moves it between
        // page containers.
        mVideoPlayer = new VideoPlayer<>(mContext);
        mVideoPlayer.setLooping(true);
        mVideoPlayer.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new BasisVideoController(mContext);
        mVideoPlayer.setController(mController);
    }

    private void initViewPager() {
        // Keeps up to 100 pages on each side attached, so startPlay can usually find the target
        // page's view among the pager's children.
        mViewPager.setOffscreenPageLimit(100);
        // The adapter shares datas. The YOUNGSTERS preference is passed here and also set again on
        // each visited controller in startPlay.
        mAdapter = new Tiktok2Adapter(datas, getPreferenceString("YOUNGSTERS"));
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // mCurItem is the page captured when a drag starts. mIsReverseScroll tells the preload
            // manager the swipe direction.
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // While swiping to the next page, the reported position stays equal to mCurItem
                // and returns here. From page 3, a drag back reports position 2, which sets the
                // flag to true.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Ignores a selection of the page already playing, such as the initial
                // setCurrentItem(0) while mCurPos is 0.
                if (position == mCurPos) return;
                if (mVideoPlayer != null) {
                    // Releases the shared player before startPlay gives it the new page's URL.
                    mVideoPlayer.release();
                }

                // A new page re-arms round progress and resumes it.
                roundState = true;
                start();
                startPlay(position);

                // startPlay has already moved mCurPos to the new page. With 10 items loaded,
                // selecting index 9 raises page to 2 and requests more.
                if (mCurPos == datas.size() - 1) {
                    page++;
                    loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Records the starting page at drag start, so onPageScrolled can work out the
                // direction.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                // Preloading around mCurPos is paused during dragging and settling, and resumed
                // once the pager is idle.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    /**
     * Scans the attached children in order. Each holder visited before and including the target
     * gets the youngsters setting and the action listener; the loop stops at the target.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            viewHolder.controllerView.setYoungsters(getPreferenceString("YOUNGSTERS"));
            likeShareEvent(viewHolder.controllerView);
            if (viewHolder != null && viewHolder.mPosition == position) {
                // Reports a view for every selected page, including non-video items, when a user
                // is logged in.
                viewAdd(datas.get(position).getVideoId());
                // Only type "1" items get the player. Other items only have mCurPos moved to them.
                if ("1".equals(datas.get(position).getType())) {
                    // Detaches the player from the previous page's container, since a view can
                    // have only one parent.
                    PlayerUtils.removeViewFormParent(mVideoPlayer);
                    VideoBean tiktokBean = datas.get(position);
                    // Plays the first entry of the item's URL list, resolved through the preload
                    // manager.
                    String playUrl = mPreloadManager.getPlayUrl(tiktokBean.getVideoUrl().get(0));
                    mVideoPlayer.setUrl(playUrl);
                    // The listener is replaced on each call and captures tiktokBean, so completion
                    // is reported for the current item.
                    mVideoPlayer.setOnStateChangeListener(new OnVideoStateListener() {
                        @Override
                        public void onPlayerStateChanged(int playerState) {
                        }

                        @Override
                        public void onPlayStateChanged(int playState) {
                            // 7: 播放完成
                            if (7 == playState) {
                                // A completed play is reported only for a logged-in user, with the
                                // video id as a string.
                                if (IAppState.Factory.build().getLoginInfo() != null) {
                                    CommonReq req = new CommonReq();
                                    req.setUid(IAppState.Factory.build().getLoginInfo().getuId());
                                    req.setDid("" + tiktokBean.getVideoId());
                                    if (getPresenter() != null) {
                                        getPresenter().lookCallback(req);
                                    }
                                }
                            }
                        }
                    });
                    mVideoPlayer.setScreenScaleType(1);
                    mController.addControlComponent(viewHolder.mTikTokView, true);
                    // Index 0 puts the player beneath the container's other children, so the
                    // page's overlay views stay on top.
                    viewHolder.mPlayerContainer.addView(mVideoPlayer, 0);
                    mVideoPlayer.start();
                }
                // Set only when the target holder is found; otherwise mCurPos keeps its old value.
                mCurPos = position;
                break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        stop();
        mPreloadManager.removeAllPreloadTask();
        if (shangWindow != null) {
            shangWindow.dismiss();
            shangWindow = null;
        }
    }

    /**
     * The last opened gift window, kept so onDestroy can dismiss it.
     */
    ShangWindow shangWindow = null;

    @Override
    public void onDestroyView() {
        // Stops RxBus pause events before the view goes away.
        if (pauseSubscription != null) {
            pauseSubscription.unsubscribe();
            pauseSubscription = null;
        }
        // The float view is shared; one that another screen's layout holds now is left to it.
        if (floatView != null && (floatView.getParent() == null || floatView.getParent() == rvMain)) {
            stop();
            if (floatView.getParent() != null) {
                ((ViewGroup) floatView.getParent()).removeView(floatView);
            }
            // Clearing the statics lets the next instance inflate a fresh overlay, because
            // setFloatView only inflates while floatView is null.
            floatView = null;
            taskView = null;
            task_iv = null;
            gifView = null;
            tvNum = null;
            tvNumBottom = null;
            dragView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback and round progress only when the base class reports the fragment as
        // visible.
        if (isRealVisible()) {
            if (mVideoPlayer != null) {
                mVideoPlayer.resume();
            }
            start();
        }
    }

    @Override
    public void onPause() {
        // Pauses without a visibility check, so a hidden fragment does not keep playing.
        super.onPause();
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
        stop();
    }

    /**
     * Guests send an empty uid. The page size is 10, and the result comes back through
     * getIndexVideoList.
     */
    public void loadData() {
        CommonReq req = new CommonReq();
        req.setUid(IAppState.Factory.build().getLoginInfo() != null ? IAppState.Factory.build().getLoginInfo().getuId() : "");
        req.setPageSize(10);
        getPresenter().getIndexVideoList(req);
    }

    private void loadRedRedEnvelopeConfig() {
        // Guests never request the config, so the overlay never appears for them.
        if (IAppState.Factory.build().getLoginInfo() != null) {
            RedEnvelopeReq req = new RedEnvelopeReq();
            req.setUid(IAppState.Factory.build().getLoginInfo().getuId());
            getPresenter().getRedEnvelopeConfig(req);
        }
    }

    private void viewAdd(int videoId) {
        // View counts are sent only for a logged-in user.
        if (IAppState.Factory.build().getLoginInfo() != null) {
            CommonReq req = new CommonReq();
            req.setUid(IAppState.Factory.build().getLoginInfo().getuId());
            req.setDid("" + videoId);
            getPresenter().viewAdd(req);
        }
    }


    @Override
    public void getIndexVideoList(List<VideoItem> list) {
        if (page == 1) {
            datas.clear();
        }
        if (list != null && list.size() > 0) {
            List<VideoBean> videos = new ArrayList<>();
            for (VideoItem dynamicItem : list) {
                VideoBean video = new VideoBean();
                video.setVideoId(dynamicItem.getId());
                video.setVideoUrl(dynamicItem.getData_url());
                video.setCoverRes(dynamicItem.getCover());
                video.setContent(dynamicItem.getContent());
                video.setType(dynamicItem.getType());

                //User
                UserBean user = new UserBean();
                user.setUid(dynamicItem.getUid());
                user.setHead(dynamicItem.getHeadpic());
                user.setNickName(dynamicItem.getNickname());
                video.setUserBean(user);

                // Like and follow flags map "1" to true and anything else, including null, to
                // false.
                if ("1".equals(dynamicItem.getLike())) {
                    video.setLiked(true);
                } else {
                    video.setLiked(false);
                }
                video.setDistance(0f);
                if ("1".equals(dynamicItem.getFollow())) {
                    video.setFocused(true);
                } else {
                    video.setFocused(false);
                }
                // Counts must be numeric strings; Integer.parseInt throws on null or other text.
                video.setLikeCount(Integer.parseInt(dynamicItem.getLikes()));
                video.setCommentCount(Integer.parseInt(dynamicItem.getComments()));
                video.setShareCount(0);
                videos.add(video);
            }
            datas.addAll(videos);
            mAdapter.notifyDataSetChanged();
            // On the first page, a video item is played through a post to the pager's queue, so
            // startPlay scans children that exist after notifyDataSetChanged.
            if (page == 1) {
                if ("1".equals(datas.get(0).getType())) {
                    mCurPos = 0;
                    mViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            startPlay(mCurPos);
                        }
                    });
                } else {
                    // A non-video first item plays nothing, but its controller still gets the
                    // action listener.
                    Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) mViewPager.getChildAt(0).getTag();
                    if (viewHolder != null) {
                        likeShareEvent(viewHolder.controllerView);
                    }
                }


            }
        } else {
            showMsg("没有更多数据.");
        }
    }

    @Override
    public void follow(String result, CommonReq req) {
        // Shows a success message and updates the follow flag for the author in the request.
        showMsg("关注成功!");
        updateItem(req.getBuid(), req.getType());
    }

    @Override
    public void dynamicLike(String result, CommonReq req) {
        // The request carries the video id as a string, so it is parsed back to match VideoBean
        // ids.
        updateDynamicLike(Integer.parseInt(req.getDid()), req.getType());
    }

    @Override
    public void getRedEnvelopeConfig(RedEnvelopeConfig config) {
        // Stored before the checks, because setFloatView reads the config back from IAppState.
        IAppState.Factory.build().setRedEnvelopeConfig(config);
        if (config != null) {
            //是否开通了红包功能;1开启 ; 0关闭；默认关闭
            if (TextUtils.isEmpty(config.getNew_redenvelope_open()) || !config.getNew_redenvelope_open().equals("1")) {
                //关闭了就隐藏
                if (rvMain != null && floatView != null) {
                    // Only detaches the overlay; the static floatView stays set, so this branch
                    // does not inflate it again later.
                    rvMain.removeView(floatView);
                }
                return;
            }

            //is_get_red 为 Y 时显示悬浮窗口
            if (!TextUtils.isEmpty(config.getIs_get_red()) && (config.getIs_get_red().equals("Y") || config.getIs_get_red().equals("y"))) {
                // Inflates only when no overlay exists. Progress starts after a 2000 ms delay
                // through start(), which respects roundState.
                if (floatView == null) {
                    setFloatView(R.layout.layout_task);
                    //正常显示
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            start();
                        }
                    }, 2000);
                }
            }
        }
    }

    /**
     * 已完成的轮数
     */
    private int num = 0;
    /**
     * Index of the last liked item found, read by the delayed refresh in updateDynamicLike.
     */
    int cusPosition = 0;

    @Override
    public void getRedEnvelope(RedEnvelopeConfig config) {
        if (config != null) {
            String isGetRed = config.getIs_get_red();
            if ("Y".equals(isGetRed) || "y".equals(isGetRed)) {

            } else {
                if (floatView != null) {
                    stop();
                    num = 0;
                    tvNumBottom.setText(num + "/" + (totalRound - 1));
                    rvMain.removeView(floatView);
                }
            }
        } else {
            if (floatView != null) {
                stop();
                num = 0;
                tvNumBottom.setText(num + "/" + (totalRound - 1));
                rvMain.removeView(floatView);
            }
        }

    }

    private void updateItem(String uid, String type) {
        // Only the first matching video gets the new flag, because the loop breaks on the first
        // match; then the whole adapter is refreshed.
        for (VideoBean videoBean : datas) {
            if (uid == videoBean.getUserBean().getUid()) {
                videoBean.setFocused("1".equals(type) ? true : false);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void updateDynamicLike(int id, String type) {
        // Type "1" marks the video liked and adds one to its count; any other type unmarks it and
        // subtracts one.
        for (int i = 0; i < datas.size(); i++) {
            if (id == datas.get(i).getVideoId()) {
                cusPosition = i;
                datas.get(i).setLiked("1".equals(type) ? true : false);
                if ("1" == type) {
                    datas.get(i).setLikeCount(datas.get(i).getLikeCount() + 1);
                } else {
                    datas.get(i).setLikeCount(datas.get(i).getLikeCount() - 1);
                }
                break;
            }
        }
        // After 200 ms, refreshes only the attached holder at cusPosition with the updated bean
        // instead of rebuilding every page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mViewPager.getChildCount(); i++) {
                    Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) mViewPager.getChildAt(i).getTag();
                    if (viewHolder != null && viewHolder.mPosition == cusPosition) {
                        viewHolder.controllerView.setVideoData(datas.get(cusPosition));
                        break;
                    }
                }
            }
        }, 200);
    }

    private void likeShareEvent(ControllerView controllerView) {
        // Each action first requires login; otherwise the hosting activity, cast to MainActivity,
        // starts the login flow.
        controllerView.setListener(new OnVideoControllerListener() {
            @Override
            public void onHeadClick(VideoBean videoBean) {
                if (IAppState.Factory.build().getLoginInfo() == null) {
                    ((MainActivity) activity).toLogin();
                    return;
                }
                if (videoBean != null && videoBean.getUserBean() != null) {
                    Intent intent = new Intent(activity, PersonalActivity.class);
                    intent.putExtra("uid", videoBean.getUserBean().getUid());
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onLikeClick(VideoBean videoBean) {
                if (IAppState.Factory.build().getLoginInfo() == null) {
                    ((MainActivity) activity).toLogin();
                    return;
                }

                if (videoBean != null && videoBean.getUserBean() != null) {
                    CommonReq req = new CommonReq();
                    req.setUid(IAppState.Factory.build().getLoginInfo().getuId());
                    req.setDid("" + videoBean.getVideoId());
                    // Sends "2" to unlike an item already liked and "1" to like it. The result
                    // comes back in dynamicLike.
                    req.setType(videoBean.isLiked() ? "2" : "1");
                    getPresenter().dynamicLike(req);
                }
            }

            @Override
            public void onCommentClick(VideoBean videoBean) {
                if (IAppState.Factory.build().getLoginInfo() == null) {
                    ((MainActivity) activity).toLogin();
                    return;
                }
                // Opens the comment dialog for the item's author, video id and current comment
                // count.
                CommentDialog commentDialog = new CommentDialog(videoBean.getUserBean().getUid(), videoBean.getVideoId(), videoBean.getCommentCount());
                commentDialog.show(getChildFragmentManager(), "");
            }

            @Override
            public void onShareClick(VideoBean videoBean) {
                if (IAppState.Factory.build().getLoginInfo() == null) {
                    ((MainActivity) activity).toLogin();
                    return;
                }
                // Kept in a field because the share dialog is built later, in showShareDialog,
                // after the cover download finishes.
                RecommendIndexFragment.this.videoBean = videoBean;
                WaitDialog.show((MainActivity) getContext(), "正在处理数据...");
                // Downloads the cover before sharing. The wait dialog is dismissed in
                // showShareDialog.
                new DownloadFilesTask().execute(videoBean.getCoverRes());
            }

            @Override
            public void onFollowClick(VideoBean videoBean) {
                if (IAppState.Factory.build().getLoginInfo() == null) {
                    ((MainActivity) activity).toLogin();
                    return;
                }
                if (videoBean != null && videoBean.getUserBean() != null) {
                    CommonReq req = new CommonReq();
                    req.setUid(IAppState.Factory.build().getLoginInfo().getuId());
                    req.setBuid(videoBean.getUserBean().getUid());
                    // Type is fixed to "1" here, so this action only follows.
                    req.setType("1");
                    getPresenter().follow(req);
                }
            }

            @Override
            public void onGiftClick(VideoBean videoBean) {
                if (IAppState.Factory.build().getLoginInfo() == null) {
                    ((MainActivity) activity).toLogin();
                    return;
                }
                // Stored so onDestroy can dismiss it. The success callback does nothing.
                shangWindow = new ShangWindow(getContext(), videoBean.getUserBean().getUid(), videoBean.getVideoId());
                shangWindow.setOnShangSuccessCallback(i -> {
                });
                shangWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

            }
        });
    }

    /**
     * The open share dialog, kept so the share-complete callback can dismiss it.
     */
    ShareDialog shareDialog = null;
    VideoBean videoBean = null;


    /**
     * 下载图文分享封面
     */
    private class DownloadFilesTask extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... str) {
            try {
                // SIZE_ORIGINAL loads the cover at full size, center-cropped.
                return Glide.with(getContext()).asBitmap().load(str[0]).centerCrop().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showShareDialog(result);
        }
    }

    /**
     * Builds the share model from the stored videoBean. The title falls back to a fixed text when
     * the nickname is empty. A completed share closes the dialog and reports shareCallback for the
     * logged-in user.
     */
    private void showShareDialog(Bitmap result) {
        WaitDialog.dismiss();
        ShareModel shareModel = new ShareModel();
        String nickName = TextUtils.isEmpty(videoBean.getUserBean().getNickName()) ? "" : videoBean.getUserBean().getNickName();
        shareModel.setVideoId(videoBean.getVideoId());
        shareModel.setTitle(TextUtils.isEmpty(nickName) ? "抖吧短视频" : nickName);
        shareModel.setText(nickName + "的抖吧视频");
        shareModel.setImageUrl(videoBean.getCoverRes());
        shareModel.setSiteUrl("http://www.video-share.example");
        shareModel.setSite(getContext().getResources().getString(R.string.app_name));
        shareModel.setVideoUrl(videoBean.getVideoUrl().get(0));
        shareModel.setUrl("http://www.video-share.example/index.php?g=api&m=Dynamic&a=shareP&uid=" + videoBean.getUserBean().getUid() + "&did=" + videoBean.getVideoId());
        shareModel.setImageData(result);
        shareDialog = new ShareDialog(getContext(), shareModel);
        shareDialog.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort("成功分享");
                shareDialog.dismiss();
                CommonReq req = new CommonReq();
                // Login was already required in onShareClick, so the login info is expected here.
                req.setUid(IAppState.Factory.build().getLoginInfo().getuId());
                getPresenter().shareCallback(req);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("分享出错啦,请反馈!");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("取消分享");
            }
        });
        shareDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Share results are not used beyond the request.
     */
    @Override
    public void shareCallback(String response) {
    }

    /**
     * View-count replies are ignored.
     */
    @Override
    public void viewAdd(String response, CommonReq req) {
    }


    /**
     * Does nothing without an overlay. It runs progress only while roundState is true, so after a
     * completed round it waits for the next page selection.
     */
    public void start() {
        if (taskView == null) return;
        if (roundState) {
            taskView.start();
        }
    }

    /**
     * Stops progress regardless of roundState.
     */
    public void stop() {
        if (taskView == null) return;
        taskView.stop();
    }


    /**
     * Reads totalRound from the stored config, inflates the overlay once into the static fields,
     * and wires the drag click, drag tracking and round completion. It then adds the overlay to
     * rvMain and restores the saved drag position before the first draw.
     */
    public void setFloatView(int layout) {
        RedEnvelopeConfig redEnvelopeConfig = IAppState.Factory.build().getRedEnvelopeConfig();
        if (redEnvelopeConfig != null && !TextUtils.isEmpty(redEnvelopeConfig.getNew_redenvelope_round())) {
            // When the round count is missing, totalRound keeps its previous value, initially 0.
            totalRound = Integer.parseInt(redEnvelopeConfig.getNew_redenvelope_round());
        }
        if (floatView == null) {
            floatView = (FrameLayout) LayoutInflater.from(getActivity()).inflate(layout, null);
            task_iv = floatView.findViewById(R.id.task_iv);
            gifView = floatView.findViewById(R.id.gif_view);
            tvNum = floatView.findViewById(R.id.tv_num);
            tvNumBottom = floatView.findViewById(R.id.tv_num_bottom);
            tvNumBottom.setText("0/" + (totalRound - 1));
            dragView = floatView.findViewById(R.id.float_drag_view);
            taskView = floatView.findViewById(R.id.tasks_view);
            // The round duration becomes the ring's total progress; an empty value leaves the
            // ring's default.
            if (!TextUtils.isEmpty(redEnvelopeConfig.getNew_redenvelope_round_time())) {
                taskView.setmTotalProgress(Integer.parseInt(redEnvelopeConfig.getNew_redenvelope_round_time()));
            }
            dragView.setOnDragViewClickListener(new DragView.OnDragViewClickListener() {
                @Override
                public void onDragViewListener(View v) {
                    // Tapping the overlay opens the welfare center.
                    getContext().startActivity(new Intent(getContext(), WelfareCenterActivity.class));
                }
            });

            dragView.setOnDragViewXClickListener(new DragView.OnDragViewMoveXClickListener() {
                @Override
                public void moveY(float y) {
                    float_y = y;
                }

                @Override
                public void moveX(float x) {
                    float_x = x;
                }
            });
            // The drag view handles touches on the progress ring, so the ring moves the overlay
            // too.
            taskView.setOnTouchListener(dragView);
            // With totalRound 5: rounds 1 to 3 animate a red envelope and show n/4; round 4
            // submits and shows the egg image without animation; round 5 animates the egg,
            // submits, and then resets to 0 when the animation ends.
            taskView.setOnCompletedByOne(new CompletedView.OnCompletedByOne() {
                @Override
                public void onCompletedOne() {
                    // Keeps progress stopped until onPageSelected sets roundState back to true.
                    roundState = false;
                    stop();
                    num++;
                    if (num >= totalRound) {
                        tvNumBottom.setText(num + "/" + (totalRound - 1));
                        tvNumBottom.setVisibility(View.GONE);
                        try {
                            if (!TextUtils.isEmpty(redEnvelopeConfig.getNew_redenvelope_egg_goldbean())) {
                                int value = Integer.parseInt(redEnvelopeConfig.getNew_redenvelope_egg_goldbean());
                                if (value > 0) {
                                    //只有大于零才给金蛋
                                    tvNum.setText("+" + value);
                                    taskView.setVisibility(View.GONE);
                                    task_iv.setVisibility(View.GONE);
                                    gifView.setVisibility(View.VISIBLE);
                                    gifView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.db_jindan));
                                    // 通过DrawableContainer获取AnimationDrawable
                                    animationDrawable = (AnimationDrawable) gifView.getBackground();
                                    startAnimation(tvNum, animationDrawable);
                                    submitBean(String.valueOf(num));
                                }
                            } else {
                                // With no egg amount configured, the overlay resets to round 0
                                // without submitting.
                                defaultHongbao();
                            }
                        } catch (Exception e) {

                        }
                    } else if (num == totalRound - 1) {
                        tvNumBottom.setText(num + "/" + (totalRound - 1));
                        tvNumBottom.setVisibility(View.GONE);
                        // This round is submitted before the egg amount is checked, so it is
                        // reported even when no egg is configured.
                        submitBean(String.valueOf(num));
                        try {
                            if (!TextUtils.isEmpty(redEnvelopeConfig.getNew_redenvelope_egg_goldbean())) {
                                int value = Integer.parseInt(redEnvelopeConfig.getNew_redenvelope_egg_goldbean());
                                if (value > 0) {
                                    tvNum.setText("+" + value);
                                    taskView.setVisibility(View.VISIBLE);
                                    task_iv.setVisibility(View.GONE);
                                    gifView.setVisibility(View.VISIBLE);
                                    gifView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.db_jindan));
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
                            if (!TextUtils.isEmpty(redEnvelopeConfig.getNew_redenvelope_goldbean())) {
                                // A regular round shows the amount without a positive check, and
                                // submits only when the amount is set.
                                int value = Integer.parseInt(redEnvelopeConfig.getNew_redenvelope_goldbean());

                                tvNum.setText("+" + value);
                                taskView.setVisibility(View.GONE);
                                task_iv.setVisibility(View.GONE);
                                gifView.setVisibility(View.VISIBLE);
                                gifView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.db_hongbao));
                                // 通过DrawableContainer获取AnimationDrawable
                                animationDrawable = (AnimationDrawable) gifView.getBackground();
                                startAnimation(tvNum, animationDrawable);
                                submitBean(String.valueOf(num));
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
        // The overlay fills rvMain; the DragView inside it is the part that moves.
        FrameLayout.LayoutParams LayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        floatView.setLayoutParams(LayoutParams);
        // Callers only reach this after checking floatView is null, so the overlay is added once
        // per inflation.
        rvMain.addView(floatView);
        floatView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // One-shot listener: it removes itself so the saved position is applied once after
                // layout.
                floatView.getViewTreeObserver().removeOnPreDrawListener(this);
                // -1 means no saved drag, so the layout position stays.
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
     * Sends the completed round number as a string for the logged-in user; the reply arrives in
     * getRedEnvelope.
     */
    private void submitBean(String round) {
        RedEnvelopeReq req = new RedEnvelopeReq();
        req.setUid(IAppState.Factory.build().getLoginInfo().getuId());
        req.setRound(round);
        getPresenter().getRedEnvelope(req);
    }

    /**
     * 开始金币数字缩放
     */
    private void startAnimation(View splashIv, AnimationDrawable animationDrawable) {
        // Runs the frame animation while the number scales from 1 to 1.2 over 2420 ms. When it
        // ends, the ring and icon return and the animation views are hidden.
        animationDrawable.start();
        splashIv.setVisibility(View.VISIBLE);
        ValueAnimator presentAnimator = ValueAnimator.ofObject(new FloatEvaluator(), 1f, 1.2f);
        presentAnimator.setDuration(2420);
        presentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                // Returns early if onDestroyView cleared the overlay while the animation ran.
                if (taskView == null) return;
                taskView.setVisibility(View.VISIBLE);
                task_iv.setVisibility(View.VISIBLE);
                gifView.setVisibility(View.GONE);
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                splashIv.setVisibility(View.GONE);
                // If the counter reads totalRound - 1 when the animation ends, the icon switches
                // to the egg image and the counter is hidden.
                if (num == totalRound - 1) {
                    taskView.setVisibility(View.VISIBLE);
                    task_iv.setVisibility(View.VISIBLE);
                    gifView.setVisibility(View.GONE);
                    task_iv.setImageResource(R.mipmap.icon_jindan);
                    tvNumBottom.setVisibility(View.GONE);
                }
                // After the egg round, the overlay resets to round 0.
                if (num >= totalRound) {
                    defaultHongbao();
                }
            }
        });
        presentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float val = (Float) animation.getAnimatedValue();
                // The exact end value 1.2 is not applied, so the last scale set is the one from
                // the frame before.
                if (val != 1.2f) {
                    splashIv.setScaleX(val);
                    splashIv.setScaleY(val);
                }
            }
        });
        presentAnimator.start();
    }

    /**
     * Restores the ring and the default task icon, hides the animation view, and resets the
     * counter to 0 (shown as 0/4 for 5 rounds).
     */
    private void defaultHongbao() {
        taskView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        task_iv.setImageResource(R.mipmap.icon_task2);
        task_iv.setVisibility(View.VISIBLE);
        num = 0;
        tvNumBottom.setText(num + "/" + (totalRound - 1));
        tvNumBottom.setVisibility(View.VISIBLE);
    }

}
