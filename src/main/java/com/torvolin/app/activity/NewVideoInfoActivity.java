/*
 * Shows a full-screen, vertically paged feed of short videos handed in through the launching
 * intent, with one shared player view that moves into whichever page the user settles on. Each
 * model gets one inflated page view, built by initShowView and bound by setView, and models and
 * mViews stay index-aligned so a pager position picks both its data and its view. Page selection
 * records mCurrentPosition, and when scrolling goes idle on a different page, releaseVideoView
 * detaches the player and startPlay attaches it to the new page. Moving forward onto the
 * second-to-last page requests the next server page, whose items onSuccess appends through
 * setData. Per-page buttons for like, reward, share, comment, follow and inline comment send their
 * own requests and update the bound model and views when the response status is 1.
 */
package com.torvolin.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.IndexFragmentAdapter;
import com.torvolin.app.callback.OnReasonSelectCallback;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.ActivityManager;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.bean.ShareModel;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.DouYinController;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.view.CommentWindow;
import com.torvolin.app.view.ConfirmDialog;
import com.torvolin.app.view.ShareWindow;
import com.torvolin.app.view.ToReportReasonWindow;
import com.torvolin.app.view.VideoSuportWindow;
import com.torvolin.app.widget.CustomerIjkVideoView;
import com.torvolin.app.widget.CustomerVerticalViewPager;
import com.torvolin.app.widget.TextBannerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is the callback for next-page requests and report reasons, while each per-page
 * button request uses its own anonymous callback.
 */
public class NewVideoInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener
        , CustomerVerticalViewPager.OnLeftOrRightScrollListener ,RequestCallback,OnReasonSelectCallback{

    @ViewInject(R.id.id_new_video_info_vvp)
    CustomerVerticalViewPager verticalViewPager;
    @ViewInject(R.id.id_new_video_info_back)
    ImageView backIv;
    @ViewInject(R.id.id_new_video_info_more)
    ImageView moreIv;

    private IndexFragmentAdapter adapter;
    /**
     * Starting index from the intent; initView uses it only to select the first page.
     */
    private int current =0;
    /**
     * Page views in the same order as models, so index i in one list always matches index i in the
     * other.
     */
    private List<View> mViews = new ArrayList<>();
    private ArrayList<NewVideoModel> models;
    private LayoutInflater inflater;
    private Context context;
    private DouYinController mDouYinController;
    private CustomerIjkVideoView mIjkVideoView;
    /**
     * Index of the page the pager last selected; report and left-swipe also use it to pick the
     * model.
     */
    private int mCurrentPosition = 0;
    /**
     * Index of the page that currently holds the player; onPageScrollStateChanged compares it with
     * mCurrentPosition to avoid re-attaching the player to the same page.
     */
    private int mPlayingPosition;
    /**
     * Server page number of the most recent batch; it is incremented before each next-page
     * request.
     */
    private int page =1;
    /**
     * Chooses which request loads more items: 1 and 2 call getDynamic with a last argument of 3 or
     * 1, and 3 calls userDynamic for uid. For any other value, page still increments but nothing
     * is requested.
     */
    private int type =1;
    private String uid;
    private ToReportReasonWindow reportReasonWindow;

    @Override
    public int getLayoutId() {
        // Intent extras are read here because initView iterates models, so these fields must be
        // filled before it runs.
        context= this;
        Intent intent =  getIntent();
        // Both indices start at the requested item, so the first startPlay binds and plays that
        // item.
        current =mCurrentPosition =intent.getIntExtra("current",0);
        models = (ArrayList<NewVideoModel>) intent.getExtras().get("models");
        type = intent.getIntExtra("type",1);
        page =intent.getIntExtra("page",1);
        uid =intent.getStringExtra("uid");
        inflater=LayoutInflater.from(this);
        return R.layout.activity_new_video_info;
    }
    @Override
    public Toolbar getToolBar() {
        return null;
    }

    @Override
    public void initTitle() {

    }

    /**
     * Builds one page per model from the intent before the adapter is attached. The starting page
     * is then selected and playback begins once the pages are laid out, because the first page
     * never goes through an idle scroll state.
     */
    @Override
    public void initView() {
        // Registers this activity with the app's ActivityManager.
        ActivityManager.addActivity(this);
        backIv.setOnClickListener(view -> finish());
        moreIv.setOnClickListener(view -> report());
        // The shared player must exist before the posted startPlay call below adds it to a page.
        initVideoView();
        // Pages are appended in model order, which sets up the index alignment that startPlay,
        // refreshData and report rely on.
        for (NewVideoModel model:models){
            initShowView(model);
        }
        adapter = new IndexFragmentAdapter(mViews);
        verticalViewPager.setAdapter(adapter);
        verticalViewPager.setOnPageChangeListener(this);
        verticalViewPager.setOnLeftOrRightScrollListener(this);
        //设置当前显示哪一条
        verticalViewPager.setCurrentItem(current);
        // 刚进入的时候要初始化一下第一条视频
        verticalViewPager.post(this::startPlay);
    }

    /**
     * The reason window is created once and then reused; the chosen reason comes back through
     * onReasonCallback.
     */
    private void report() {
        if (reportReasonWindow == null){
            reportReasonWindow = new ToReportReasonWindow(context);
            reportReasonWindow.setOnReasonSelectCallback(this);
        }
        reportReasonWindow.showAtLocation(backIv, Gravity.BOTTOM,0,0);
    }

    /**
     * One player and one controller are shared by all pages, so only the page holding the player
     * can show video.
     */
    private void initVideoView() {
        mIjkVideoView = new CustomerIjkVideoView(context);

        mDouYinController = new DouYinController(context);
        mIjkVideoView.setVideoController(mDouYinController);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Loads more only on a forward move onto the second-to-last page. For example, with 10
        // pages, selecting index 8 from 7 requests the next page, but selecting 8 while returning
        // from 9 does not. Flag 1 makes onSuccess append rather than replace.
        if (position == mViews.size() - 2 && mCurrentPosition < position){
            page++;
            switch (type){
                case 1:
                    HttpManager.getDynamic(getApplicationContext(),1,this,page,3);
                    break;
                case  2:
                    HttpManager.getDynamic(getApplicationContext(),1,this,page,1);
                    break;
                case 3:
                    HttpManager.userDynamic(getApplicationContext(),1,this,uid,page,0);
                    break;
            }

        }
        // Updated after the check, because the check needs the previous position to detect forward
        // movement.
        mCurrentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag that snaps back onto the playing page ends with both indices equal, so the player
        // is left running.
        if (mPlayingPosition == mCurrentPosition) return;
        switch (state) {
            // Only the idle state moves the player; during dragging and settling, video keeps
            // playing on the old page.
            case ViewPager.SCROLL_STATE_IDLE:
                releaseVideoView();
                startPlay();
                break;
        }
    }

    /**
     * The player is released and removed only while it sits in a FrameLayout. A player with no
     * parent, as on the first startPlay, is left as it is.
     */
    private void releaseVideoView() {
        ViewParent parent = mIjkVideoView.getParent();
        if (parent != null && parent instanceof FrameLayout) {
            mIjkVideoView.release();
            FrameLayout frameLayout = (FrameLayout) parent;
            frameLayout.removeView(mIjkVideoView);
        }
    }

    /**
     * Rebinds the current page, sizes the controller's thumb to the page cover's measured size and
     * gives it the cover drawable, adds the player, starts the music icon spin, then plays the
     * model's URL.
     */
    private void startPlay() {
        View itemView = mViews.get(mCurrentPosition);

        // Rebinding shows any like or comment counts that changed since the page was built, and
        // replaces that page's click listeners.
        setView(models.get(mCurrentPosition), itemView);
        FrameLayout frameLayout = itemView.findViewById(R.id.id_item_new_hot_videoGroup);
        ImageView cover = itemView.findViewById(R.id.id_item_new_hot_cover);
        ViewGroup.LayoutParams layoutParams = mDouYinController.getThumb().getLayoutParams();
        // The cover's width and height are zero until layout has run, which is why initView defers
        // the first call with post.
        layoutParams.width = cover.getWidth();
        layoutParams.height = cover.getHeight();
        mDouYinController.getThumb().setLayoutParams(layoutParams);
        mDouYinController.getThumb().setImageDrawable(cover.getDrawable());
        // addView needs the player to have no parent; the preceding releaseVideoView removes it
        // from the old page.
        frameLayout.addView(mIjkVideoView);
        // 音乐图标旋转动画
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);
        ImageView imageView = itemView.findViewById(R.id.id_music_img);
        imageView.startAnimation(operatingAnim);
        // 设置视频显示大小
        mIjkVideoView.setScreenScale(3);
        mIjkVideoView.setUrl(models.get(mCurrentPosition).getVidoeUrl());
        mIjkVideoView.start();
        // Recorded so a later idle scroll state on this same page does not restart playback.
        mPlayingPosition = mCurrentPosition;
    }

    /**
     * Opens the profile of the current page's author, passing the user id as a string.
     */
    @Override
    public void onLeftScroll() {
        startActivity(new Intent(context, UserInfoActivity.class)
                .putExtra("uid",""+models.get(mCurrentPosition).getUserId()));
    }

    @Override
    public void onRightScroll() {
        finish();
    }

    @Override
    public void onSuccess(int flag, ResultItem response) {
        if (models == null) return;
        int status = response.getIntValue("status");
        if (1 == status){
            List<ResultItem> resultItem = response.getItems("data");
            if (flag == 0){
                // Both lists are cleared together to keep them index-aligned.
                models.clear();
                mViews.clear();
            }
            // An empty data array still refreshes the adapter but adds no pages.
            if (!Utils.isEmpty(resultItem)){
                setData(resultItem);
            }
            adapter.notifyDataSetChanged();
        }else {
            ToastUtils.showShortToast(context,response.getString("msg"));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int flag, String errorMsg) {
        ToastUtils.showShortToast(context,errorMsg);
    }

    /**
     * Maps each response item's fields onto a new model, then appends the model and its page view
     * in the same step so the two lists stay aligned.
     */
    private void setData(List<ResultItem> resultItem) {
        for (ResultItem item:resultItem){
            NewVideoModel newVideoModel = new NewVideoModel();
            newVideoModel.setNick(item.getString("nickname"));
            newVideoModel.setVideoId(item.getIntValue("id"));
            newVideoModel.setVidoeUrl(item.getString("data_url"));
            newVideoModel.setHeader(item.getString("headpic"));
            newVideoModel.setContent(item.getString("content"));
            newVideoModel.setComment(item.getIntValue("comments"));
            newVideoModel.setLikes(item.getIntValue("likes"));
            newVideoModel.setMusicName(item.getString("music_name"));
            newVideoModel.setType(item.getIntValue("type"));
            newVideoModel.setCover(item.getString("cover"));
            newVideoModel.setUserId(item.getIntValue("uid"));
            newVideoModel.setAddress(item.getString("address"));
            newVideoModel.setCount(item.getIntValue("count"));
            newVideoModel.setIsLike(item.getIntValue("like"));
            newVideoModel.setShoppingUrl(item.getString("vip_link"));
            newVideoModel.setIsFollow(item.getIntValue("follow"));
            models.add(newVideoModel);
            initShowView(newVideoModel);
        }
    }
    /**
     * Inflates one page, sizes its video container to the full screen width and height, starts
     * loading the cover image, binds text and listeners, and appends the view to mViews.
     */
    private void initShowView(NewVideoModel newVideoModel){
        View itemView = inflater.inflate(R.layout.item_new_hot_recycler_, null, false);
        FrameLayout frameLayout = itemView.findViewById(R.id.id_item_new_hot_videoGroup);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.width = DisplayMetricsUtils.getScreenWidth(context);
        layoutParams.height = DisplayMetricsUtils.getScreenHeight(context);
        frameLayout.setLayoutParams(layoutParams);
        ImageView imageView = itemView.findViewById(R.id.id_item_new_hot_cover);
        ImageLoader.loadVideoImage(context,newVideoModel.getCover(),imageView);
        setView(newVideoModel,itemView);
        mViews.add(itemView);
    }

    private ConfirmDialog.ConfirmDialogBuilder builder;
    private ShareWindow shareWindow;
    private Bitmap coverBitmap;
    /**
     * A new holder looks up the page's child views on each call. Listeners capture this model and
     * holder, so actions on a page change that page's model directly.
     */
    private void setView(NewVideoModel model,View itemView) {
        NHRAViewHolder holder = new NHRAViewHolder(itemView);
        holder.commentTv.setText(String.valueOf(model.getComment()));
        holder.likeTv.setText(String.valueOf(model.getLikes()));
        if (!TextUtils.isEmpty(model.getContent())){
            holder.titleTv.setText(Html.fromHtml(model.getContent()));
        }else {
            holder.titleTv.setText("");
        }

        holder.nickTv.setText(model.getNick());
        holder.nickTv.getPaint().setFakeBoldText(true);
        String musicName;
        if (TextUtils.isEmpty(model.getMusicName())){
            // Without a music name, the label falls back to the author's nick plus a fixed suffix.
            musicName = model.getNick()+"的视频原声";
        }else {
            musicName =model.getMusicName();
        }
        List<String> musics =new ArrayList<>();
        musics.add(musicName);
        // The banner gets a one-item list and its animation is stopped, so it shows a static
        // label.
        holder.musicNameTv.setDatas(musics);
        holder.musicNameTv.stopViewAnimator();
        holder.worksTv.setText("作品"+model.getCount());
        String address = model.getAddress();
        // This exact placeholder address string from the server hides the address view.
        if("TA还未设置地区哦".equals(address)){
            holder.addressTv.setVisibility(View.GONE);
        }else {
            holder.addressTv.setText(address);
        }
        String shoppingUrl = model.getShoppingUrl();
        // The shopping link is shown, and opens in a browser, only when the model has a non-empty
        // URL.
        if (!TextUtils.isEmpty(shoppingUrl)){
            holder.shoppingTv.setVisibility(View.VISIBLE);
            holder.shoppingTv.setOnClickListener(view ->
                    Utils.jumpBrowser(context,shoppingUrl)
            );
        }else {
            holder.shoppingTv.setVisibility(View.GONE);
        }

        ImageLoader.loadRoundImage(context,model.getHeader(),holder.headerImg);
        // isLike 1 means liked; any other value shows the button unselected.
        holder.likeTv.setSelected(model.getIsLike() == 1);
        holder.likeTv.setOnClickListener(view -> {
            if (!Utils.isLogin()){
                startActivity(new Intent(context,LoginActivity.class));
                return;
            }
            // Sends 2 to remove a like when currently liked, and 1 otherwise. For example, with
            // likes 10 and isLike 1, a successful response sets isLike to 2, shows 9 and unselects
            // the button.
            HttpManager.likeOrDislike(context, 88, new RequestCallback() {
                @Override
                public void onSuccess(int flag, ResultItem response) {
                    int status = response.getIntValue("status");
                    if (1 == status){
                        // The new state is derived from the model at response time and then
                        // written back, so repeated taps toggle back and forth.
                        int isLike = model.getIsLike()==1? 2 : 1;
                        holder.likeTv.setSelected(1== isLike);
                        int likeNum= model.getLikes() ;
                        likeNum =likeNum +(isLike == 1 ? 1 : -1);
                        holder.likeTv.setText(likeNum+"");
                        model.setLikes(likeNum);
                        model.setIsLike(isLike);
                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showShortToast(context,response.getString("msg"));
                    }
                }

                @Override
                public void onError(int flag, String errorMsg) {
                    ToastUtils.showShortToast(context,errorMsg);
                }
            },model.getVideoId(),model.getIsLike()==1? 2 : 1);
        });
        holder.giftImg.setOnClickListener(view -> {
            if (!Utils.isLogin()){
                startActivity(new Intent(context,LoginActivity.class));
                return;
            }
            // The reward window is built once and kept until dismissed; dismissing clears the
            // field, so the next tap builds a fresh window.
            if (window == null){
                window = new VideoSuportWindow(context);
                window.setOnSuportChoceCallback(amount -> {
                    // The confirm dialog builder is reused for every reward and only its message
                    // and listener change.
                    if (builder==null){
                        builder= new ConfirmDialog.ConfirmDialogBuilder(context);
                    }

                    builder.setLeftText("取消")
                            .setMessage("您将打赏作者 " + amount + " 抖吧橙豆,是否确定?")
                            .setRightText("确定")
                            .setOnClickListener((dialog, which) -> {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // Only the positive button sends the reward, with the video
                                    // id, the author's user id as a string, and the chosen amount.
                                    HttpManager.dynamicReward(context, 0, new RequestCallback() {
                                        @Override
                                        public void onSuccess(int flag, ResultItem response) {
                                            int status = response.getIntValue("status");
                                            if (1 == status){
                                                ToastUtils.showShortToast(context,"打赏成功");
                                            }else {
                                                ToastUtils.showShortToast(context,response.getString("msg"));
                                            }
                                        }

                                        @Override
                                        public void onError(int flag, String errorMsg) {
                                            ToastUtils.showShortToast(context,errorMsg);

                                        }
                                    }, model.getVideoId(), model.getUserId() + "", amount);
                                }
                            });
                    builder.build();
                });
                window.setOnDismissListener(() -> window = null);
            }
            window.showAtLocation(verticalViewPager,Gravity.BOTTOM,0,0);
        });
        holder.shareTv.setOnClickListener(view -> {
            if (!Utils.isLogin()){
                startActivity(new Intent(context,LoginActivity.class));
                return;
            }
            // The cover bitmap is fetched on a background thread, and the window is shown through
            // the share button's post call, which runs the UI work on the main thread.
            new Thread(){
                @Override
                public void run() {
                    coverBitmap = ImageLoader.getBitmap(context,model.getCover());

                    ShareModel shareModel = new ShareModel();

                    String title = "一起来看"+model.getNick()+"的抖吧短视频";
                    shareModel.setTitle(title);
                    shareModel.setText(title);
                    shareModel.setVideoUrl(model.getVidoeUrl());
                    shareModel.setImageUrl(model.getCover());
                    shareModel.setSiteUrl("http://www.video-share.example");
                    shareModel.setSite(NewVideoInfoActivity.this.getResources().getString(R.string.app_name));
                    shareModel.setUrl("http://www.video-share.example/index.php?g=api&m=Dynamic&a=shareP&uid="+model.getUserId()+"&did="+model.getVideoId());
                    shareModel.setImageData(coverBitmap);
                    shareWindow = new ShareWindow(NewVideoInfoActivity.this,shareModel);
                    holder.shareTv.post(() -> {
                        shareWindow.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                ToastUtils.showShortToast(context,"分享成功");
                                // A completed share is also reported to the server. Each of the
                                // three outcomes clears shareWindow.
                                HttpManager.shareCallback(context, 1, null);
                                shareWindow =null;
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                ToastUtils.showShortToast(context,"抱歉！分享出了点小状况");
                                shareWindow =null;
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                ToastUtils.showShortToast(context,"分享取消");
                                shareWindow =null;
                            }
                        });
                        // 弹出框
                        shareWindow.showAtLocation(verticalViewPager,Gravity.BOTTOM,0,0);
                    });
                    super.run();
                }
            }.start();
        });
        // Each tap builds a new comment window. Its success callback raises the local count by one
        // without asking the server again.
        holder.commentTv.setOnClickListener(view -> {
            commentWindow = new CommentWindow(context,model.getVideoId(),model.getComment() + "");
            commentWindow.showAtLocation(verticalViewPager,Gravity.BOTTOM,0,0);
            commentWindow.setOnCommentSuccessCallback(() -> {
                model.setComment(model.getComment()+1);
                holder.commentTv.setText(model.getComment()+"");
            });
        });
        // The follow button is hidden when isFollow is 1.
        holder.addTv.setVisibility(1== model.getIsFollow() ? View.GONE :View.VISIBLE);
        holder.addTv.setOnClickListener(view -> {
            if (!Utils.isLogin()){
                startActivity(new Intent(context,LoginActivity.class));
                return;
            }
            // Sends 2 to unfollow when following, and 1 otherwise. On success, the local state
            // flips and refreshData copies it to every page by the same author.
            HttpManager.follow(context, 9, new RequestCallback() {
                @Override
                public void onSuccess(int flag, ResultItem response) {
                    int status = response.getIntValue("status");
                    if (1 == status){
                        model.setIsFollow(model.getIsFollow()==1?0:1);
                        holder.addTv.setVisibility(1== model.getIsFollow() ? View.GONE :View.VISIBLE);
                        refreshData(model.getUserId(),model.getIsFollow());
                    }else {
                        ToastUtils.showShortToast(context,response.getString("msg"));
                    }
                }
                // Relies on models and mViews being index-aligned. For example, if the author's
                // videos are at indices 2 and 5, both pages' follow buttons are updated.
                private void refreshData(int userId, int isFollow) {
                    for (int i=0;i<models.size();i++){
                        NewVideoModel model = models.get(i);
                        if (userId == model.getUserId()){
                            model.setIsFollow(isFollow);
                            NHRAViewHolder holder1= new NHRAViewHolder(mViews.get(i));
                            holder1.addTv.setVisibility(1== model.getIsFollow() ? View.GONE :View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(int flag, String errorMsg) {
                    ToastUtils.showShortToast(context,errorMsg);
                }
            },model.getUserId()+"",model.getIsFollow()==1?2:1);
        });
        // The inline comment bar is always shown on every page.
        holder.bottom.setVisibility(View.VISIBLE);
        holder.sendIv.setOnClickListener(view->{
            if (!Utils.isLogin()){
                startActivity(new Intent(context,LoginActivity.class));
                return;
            }
            // Empty input is rejected before any request is sent.
            String commentText = holder.editText.getText().toString();
            if (TextUtils.isEmpty(commentText)){
                ToastUtils.showShortToast(context,"请输入要说的话...");
                return;
            }
            // On success, the input is cleared and its hint reset, the keyboard is hidden, and the
            // page's comment count goes up by one.
            HttpManager.dynamicComment(context, 12, new RequestCallback() {
                @Override
                public void onSuccess(int flag, ResultItem response) {
                    int status = response.getIntValue("status");
                    if (1 == status){
                        ToastUtils.showShortToast(context,"评论成功");
                        holder.editText.setText("");
                        holder.editText.setHint("喜欢就要说出来...");
                        Utils.hideSoftInput(context,holder.editText);
                        model.setComment(model.getComment()+1);
                        holder.commentTv.setText(String.valueOf(model.getComment()));
                    }else {
                        ToastUtils.showShortToast(context,response.getString("msg"));
                    }
                }

                @Override
                public void onError(int flag, String errorMsg) {
                    ToastUtils.showShortToast(context,errorMsg);
                }
            }, model.getVideoId(), model.getUserId() + "", "","0", commentText);
        });
    }

    @Override
    public void onReasonCallback(String reason,int id) {
        DialogUtils.showProgressDialog(context);
        HttpManager.report(this, 0, new RequestCallback() {
            @Override
            public void onSuccess(int flag, ResultItem response) {
                DialogUtils.hideProgressDialog();
                int status = response.getIntValue("status");
                if (1 == status){
                    ToastUtils.showShortToast(context,"举报成功");
                }else {
                    ToastUtils.showShortToast(context,response.getString("msg"));
                }
            }

            @Override
            public void onError(int flag, String errorMsg) {
                ToastUtils.showShortToast(context,errorMsg);
                DialogUtils.hideProgressDialog();
            }
        }, models.get(mCurrentPosition).getVideoId(),id);
    }

    private VideoSuportWindow window;
    private CommentWindow commentWindow;

    /**
     * Wraps findViewById lookups for one page view; nothing is cached between calls, so each use
     * searches the view tree again.
     */
    private class NHRAViewHolder {
        TextBannerView musicNameTv;
        TextView likeTv;
        TextView commentTv;
        TextView shareTv;
        TextView giftImg;
        TextView titleTv;
        ImageView headerImg;
        TextView nickTv;
        TextView worksTv;
        TextView addTv;
        TextView addressTv;
        ImageView sendIv;
        EditText editText;
        RelativeLayout bottom;
        TextView shoppingTv;
        public NHRAViewHolder(View itemView){
            musicNameTv = itemView.findViewById(R.id.id_item_new_hot_musicName);
            likeTv = itemView.findViewById(R.id.id_item_new_hot_like);
            commentTv = itemView.findViewById(R.id.id_item_new_hot_comment);
            shareTv = itemView.findViewById(R.id.id_item_new_hot_share);
            giftImg = itemView.findViewById(R.id.id_item_new_hot_gift);
            titleTv = itemView.findViewById(R.id.id_item_new_hot_title);
            headerImg = itemView.findViewById(R.id.id_item_new_hot_header);
            nickTv = itemView.findViewById(R.id.id_item_new_hot_nick);
            worksTv = itemView.findViewById(R.id.id_item_new_hot_works);
            addTv = itemView.findViewById(R.id.id_item_new_hot_add);
            addressTv = itemView.findViewById(R.id.id_item_new_hot_address);
            sendIv = itemView.findViewById(R.id.id_witem_new_hot_send);
            editText = itemView.findViewById(R.id.id_item_new_hot_et);
            bottom =itemView.findViewById(R.id.bottom);
            shoppingTv = itemView.findViewById(R.id.id_item_new_hot_shopping);
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume go to the single shared player, whichever page currently holds it.
        mIjkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIjkVideoView.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and clears models. Setting models to null makes onSuccess ignore
        // responses that arrive after destruction.
        mIjkVideoView.release();
        mIjkVideoView = null;
        models.clear();
        models =null;
        super.onDestroy();
    }
}
