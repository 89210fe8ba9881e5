/*
 * Shows one posted item in detail, either a looping video or an image banner with background
 * music, followed by its threaded comments. A logged-in user can like, comment or reply, follow
 * the poster, tip, report and share. initView reads the item id from the intent and requests the
 * details. onSuccess with request code 0 fills the views through setViewShow, which picks video or
 * banner mode and then asks for comment page 1; code-5 pages are turned into rows in setComment.
 * Scroll position drives the title bar color, paging and hiding of the reply bar, while lifecycle
 * callbacks pause, resume and release the player, banner timer and audio.
 */
package com.torvolin.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.adapter.VideoInfoCommentAdapter;
import com.torvolin.app.callback.OnReasonSelectCallback;
import com.torvolin.app.callback.OnSuportChoceCallback;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.callback.VideoPlayerListener;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.CommentModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.bean.ShareModel;
import com.torvolin.app.utils.AudioPlayerUtils;
import com.torvolin.app.utils.ChenColorUtils;
import com.torvolin.app.utils.DialogUtils;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.view.ConfirmDialog;
import com.torvolin.app.view.ShareWindow;
import com.torvolin.app.view.ToReportReasonWindow;
import com.torvolin.app.view.VideoSuportWindow;
import de.hdodenhof.circleimageview.CircleImageView;
import com.torvolin.app.widget.CustomExpandableListView;
import com.torvolin.app.widget.CustomNestedScrollView;
import com.torvolin.app.widget.VideoPlayerIJK;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as its own listener for the detail and comment-list requests, the comment list, the tip
 * window, the confirm dialog, the report window and the share callbacks. Request code 0 marks the
 * detail response and 5 a comment page. Like, follow, send, tip and report use their own anonymous
 * callbacks, so their codes never reach onSuccess here.
 */
public class VideoInfoActivity extends BaseActivity implements RequestCallback, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, OnSuportChoceCallback, PopupWindow.OnDismissListener, DialogInterface.OnClickListener, OnReasonSelectCallback, PlatformActionListener {

    @ViewInject(value = R.id.id_videoinfo_titlebar)
    RelativeLayout titleBar;
    @ViewInject(value = R.id.id_videoinfo_video)
    RelativeLayout videoGroupView;
    @ViewInject(value = R.id.id_videoinfo_nickname)
    TextView nickTv;
    @ViewInject(value = R.id.id_videoinfo_header)
    CircleImageView headerIv;
    @ViewInject(value = R.id.id_videoinfo_content)
    TextView contentTv;
    @ViewInject(value = R.id.id_videoinfo_watch)
    TextView watchTv;
    @ViewInject(value = R.id.id_videoinfo_like)
    TextView likeTv;
    @ViewInject(value = R.id.id_videoinfo_comment)
    TextView commentTv;
    @ViewInject(value = R.id.id_videoinfo_suport)
    TextView suportTv;
    @ViewInject(value = R.id.id_videoinfo_time)
    TextView timeTv;
    @ViewInject(value = R.id.id_videoinfo_web)
    TextView webTv;
    @ViewInject(value = R.id.id_videoinfo_follow)
    ImageView followIv;
    @ViewInject(value = R.id.id_videoinfo_attentionTv)
    TextView attentionTv;
    @ViewInject(value = R.id.id_videoinfo_scrollview)
    CustomNestedScrollView scrollView;
    @ViewInject(value = R.id.id_videoinfo_expandable)
    CustomExpandableListView expandableListView;
    @ViewInject(value = R.id.id_videoinfo_bottom)
    RelativeLayout bottomView;
    @ViewInject(value = R.id.id_videoinfo_edit)
    EditText editText;

    /**
     * Comment page last requested; it is reset to 1 after a new comment is sent and incremented
     * before each bottom-of-scroll load.
     */
    private int page = 1;
    private int videoId; //视频id
    /**
     * Media kind from the details: 1 means the first file is played as a video, and any other
     * value shows every file as a banner image.
     */
    private int type;
    private String videoUid; //上传者id
    private String nickName;
    private VideoPlayerIJK videoPlayerIJK;
    private int scrrenHeight;
    /**
     * Scroll offset at which the title bar becomes fully opaque; backHeight is the offset where
     * fading starts, kept at two thirds of it by integer math. Both start from the screen height
     * and are reset once the media area is sized.
     */
    private int scleHeight;
    private int backHeight;
    private String videoPath;
    private LMBanners lmBanners;
    private AudioPlayerUtils audioPlayerUtils;
    private String musicPath;
    private Context context;
    private VideoSuportWindow window;
    private ConfirmDialog.ConfirmDialogBuilder builder;
    private String suportNum;
    private VideoInfoCommentAdapter commentAdapter;
    private boolean videoSizeIsChange = false;
    private List<String> bannerDatas = new ArrayList<>();
    /**
     * Backing list shared by reference with the comment adapter; it is cleared only when page 1
     * arrives, so later pages are appended.
     */
    private List<CommentModel> commentModels = new ArrayList<>();
    private ToReportReasonWindow reportReasonWindow;
    private MyAdapter adapter;
    /**
     * Comment being replied to; null means the next send posts a top-level comment on the item.
     */
    private CommentModel currentCommentModel;
    private int follow; //是否已关注 0没有 1已关注
    /**
     * isLoading blocks a second page request until setComment or onError runs. isRefreshing starts
     * true, so no paging happens before the first comment page has been received.
     */
    private boolean isLoading = false;
    private boolean isRefreshing = true;
    private String link;
    private int likes; //点赞数
    private int comments; //评论数
    private int suports;
    private int isLike; //是否已点赞值为1 or 2 //1点赞 2 取消点赞
    /**
     * Filled on a background thread in setViewShow and handed to the share model as image data.
     */
    Bitmap coverBitmap;
    ShareWindow shareWindow;
    private String cover; //封面

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_info;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public Toolbar getToolBar() {
        return null;
    }

    @Override
    public void initView() {
        context = VideoInfoActivity.this;
        scrrenHeight = DisplayMetricsUtils.getScreenHeight(this);
        scleHeight = scrrenHeight;
        // Division happens first: a 1920 px screen gives 1920 / 3 = 640, times 2 = 1280 px.
        backHeight = scrrenHeight / 3 * 2;
        // getExtras() must be non-null, so the caller has to pass the "vId" int extra.
        videoId = getIntent().getExtras().getInt("vId");
        DialogUtils.showProgressDialog(this);
        HttpManager.dynamicInfo(this, 0, this, videoId);
        // i2 is the new vertical scroll offset and i4 the previous one.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, i, i2, i3, i4) -> {
            if (i2 <= backHeight) {
                titleBar.setBackgroundColor(getResources().getColor(R.color.transparency));
            } else if (i2 > backHeight) {
                // Between the two thresholds the color blends from transparent to gray by scrollY
                // / scleHeight; with scleHeight 1920 and scrollY 1600 the fraction is about 0.83.
                if (i2 < scleHeight) {
                    titleBar.setBackgroundColor(ChenColorUtils.getNewColorByStartEndColor(context, (float) i2 / scleHeight,
                            R.color.transparency, R.color.text_gray2));
                } else {
                    titleBar.setBackgroundColor(getResources().getColor(R.color.text_gray2));
                }
            } else {
                titleBar.setBackgroundColor(getResources().getColor(R.color.text_gray2));
            }
            // True only when scrolled exactly to the bottom, where the content height minus the
            // viewport height equals the offset. page is incremented before the call so that the
            // next page is fetched.
            if (i2 == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                if (!isLoading && !isRefreshing) {
                    HttpManager.commentList(context, 5, VideoInfoActivity.this, videoId, ++page);
                    isLoading = true;
                }
            }
            // A falling offset hides the input bar and drops any reply target, so a reopened bar
            // starts as a plain comment.
            if (i4 > i2) { //向上滑动
                if (bottomView.getVisibility() == View.VISIBLE) {
                    bottomView.setVisibility(View.GONE);
                    currentCommentModel = null;
                    editText.setHint("请输入评论内容");
                    Utils.hideSoftInput(context, editText);
                }
            }
        });
    }

    @OnClick(value = {R.id.id_videoinfo_back, R.id.id_videoinfo_header, R.id.id_videoinfo_suportBt,
            R.id.id_videoinfo_more, R.id.id_videoinfo_publish,
            R.id.id_videoinfo_share, R.id.id_videoinfo_send, R.id.id_videoinfo_attentionTv,
            R.id.id_videoinfo_follow, R.id.id_videoinfo_web})
    public void onClick(View view) {
        // Back and the avatar work without login. Every other listed button needs Utils.isLogin();
        // otherwise the login screen opens.
        if (view.getId() == R.id.id_videoinfo_back) {
            finish();
            return;
        }
        if (view.getId() == R.id.id_videoinfo_header) { //个人页面
            openActivity(new Intent(this, UserInfoActivity.class).putExtra("uid", videoUid));
            return;
        }
        if (Utils.isLogin()) {
            switch (view.getId()) {
                case R.id.id_videoinfo_more: //举报
                    report();
                    break;
                case R.id.id_videoinfo_suportBt: //打赏
                    suport();
                    break;
                case R.id.id_videoinfo_share: //分享
                    share();
                    break;
                case R.id.id_videoinfo_publish: //发布评论 此事数据默认是评论本文章
                    // Resets the input only when the bar was hidden, so text already typed in a
                    // visible bar is kept.
                    if (bottomView.getVisibility() == View.GONE) {
                        bottomView.setVisibility(View.VISIBLE);
                        editText.setHint("请输入评论内容");
                        editText.setText("");
                        currentCommentModel = null;
                    }
                    break;
                case R.id.id_videoinfo_follow: //点赞 or 取消点赞
                    // Sends 1 to like when not currently liked and 2 to undo. On status 1 the
                    // local state flips and the count moves, for example isLike 2 with 10 likes
                    // becomes isLike 1 with 11.
                    HttpManager.likeOrDislike(context, 88, new RequestCallback() {
                        @Override
                        public void onSuccess(int requestCode, ResultItem result) {
                            if (1 == result.getIntValue("status")) {
                                isLike = isLike == 1 ? 2 : 1;
                                followIv.setSelected(1 == isLike);
                                if (isLike == 1) {
                                    likes++;
                                } else {
                                    likes -= 1;
                                }
                                likeTv.setText(likes + "喜欢");
                            } else {
                                ToastUtils.showShortToast(context, result.getString("msg"));
                            }
                        }

                        @Override
                        public void onError(int requestCode, String msg) {
                            ToastUtils.showShortToast(context, msg);
                        }
                    }, videoId, isLike != 1 ? 1 : 2);
                    break;
                case R.id.id_videoinfo_web: //跳转网页
                    if (!TextUtils.isEmpty(link)) {
                        openActivity(new Intent(this, WebActivity.class).putExtra("url", link));
                    }
                    break;
                case R.id.id_videoinfo_send: //点击发送评论(此种发布评论允许回复)
                    String content = editText.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShortToast(context, "请输入评论内容");
                        break;
                    }
                    // uid is the target comment's author id, or "0" for a comment on the item
                    // itself; toUid is always sent empty.
                    String uid = "0";
                    String toUid = "";
                    String parentId = "0";
                    // Replies stay two levels deep. Replying to a reply reuses its parentid, and
                    // replying to a top-level comment uses that comment's id, so parentid "0" and
                    // id "42" give "42". Otherwise parentId stays "0".
                    if (currentCommentModel != null) {
                        uid = currentCommentModel.getUid();
                        String tempPId = currentCommentModel.getParentid();
                        if (TextUtils.isEmpty(tempPId) || "0".equals(tempPId)) {
                            tempPId = currentCommentModel.getId();
                            if (TextUtils.isEmpty(tempPId) || "0".equals(tempPId)) {
                                parentId = "0";
                            } else {
                                parentId = currentCommentModel.getId();
                            }
                        } else {
                            parentId = currentCommentModel.getParentid();
                        }
                    }
                    HttpManager.dynamicComment(context, 12, new RequestCallback() {
                        @Override
                        public void onSuccess(int requestCode, ResultItem result) {
                            ToastUtils.showShortToast(context, result.getString("msg"));
                            if (1 == result.getIntValue("status")) {
                                // Reloading page 1 through the activity's own callback makes
                                // onSuccess clear commentModels before the fresh list is added.
                                page = 1;
                                HttpManager.commentList(context, 5, VideoInfoActivity.this, videoId, page);
                                editText.setText("");
                                editText.setHint("请输入评论内容");
                                if (bottomView.getVisibility() == View.VISIBLE) {
                                    bottomView.setVisibility(View.GONE);
                                }
                                commentTv.setText((++comments) + "评论");
                                currentCommentModel = null;
                                Utils.hideSoftInput(context, editText);
                            }
                        }

                        @Override
                        public void onError(int requestCode, String msg) {
                            ToastUtils.showShortToast(context, msg);
                        }
                    }, videoId, uid, toUid, parentId, content);
                    break;
                case R.id.id_videoinfo_attentionTv: //关注某人
                    // Sends 1 to follow when not following and 2 to unfollow; follow toggles
                    // between 0 and 1 only after status 1.
                    HttpManager.follow(context, 9, new RequestCallback() {
                        @Override
                        public void onSuccess(int requestCode, ResultItem result) {
                            if (1 == result.getIntValue("status")) {
                                follow = follow == 1 ? 0 : 1;
                                attentionTv.setText(1 == follow ? "已关注" : "+ 关注");
                                attentionTv.setTextColor(getResources().getColor(1 == follow ? R.color.white : R.color.theme));
                            } else {
                                ToastUtils.showShortToast(context, result.getString("msg"));
                            }
                        }

                        @Override
                        public void onError(int requestCode, String msg) {
                            ToastUtils.showShortToast(context, msg);
                        }
                    }, videoUid, follow != 1 ? 1 : 2);
                    break;
            }
        } else {
            openActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void report() { //举报
        // Created once and reused; the chosen reason comes back through onReasonCallback.
        if (reportReasonWindow == null) {
            reportReasonWindow = new ToReportReasonWindow(context);
            reportReasonWindow.setOnReasonSelectCallback(this);
        }
        reportReasonWindow.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
    }

    private void suport() { //打赏
        // The tip window is recreated on every open because onDismiss clears this field.
        if (window == null) {
            window = new VideoSuportWindow(context);
            window.setOnSuportChoceCallback(this);
            window.setOnDismissListener(this);
        }
        window.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
    }

    private void share() { //分享
        // The share model is built only on the first call, from nickName, cover, videoUid, videoId
        // and coverBitmap as they stand then; later calls reuse the same window.
        if (shareWindow == null) {
            ShareModel model = new ShareModel();
            String title = nickName + "";
            String content;
            content = title;
            model.setTitle(title);
            model.setText(content);
            model.setImageUrl(cover);
            model.setSiteUrl("http://www.videoapp.example");
            model.setSite(getResources().getString(R.string.app_name));
            model.setUrl("http://www.videoapp.example/index.php?g=api&m=Dynamic&a=shareP&uid=" + videoUid + "&did=" + videoId);
            model.setImageData(coverBitmap);
            shareWindow = new ShareWindow(this, model);
            shareWindow.setPlatformActionListener(this);
        }
        shareWindow.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onSuccess(int requestCode, ResultItem result) {
        DialogUtils.hideProgressDialog();
        // Responses whose status is not 1 are dropped without a message.
        if (1 == result.getIntValue("status")) {
            // Code 0 is the item detail; every other code reaching this callback is treated as a
            // comment page.
            if (requestCode == 0) {
                ResultItem itemVideoInfo = result.getItem("data");
                if (!Utils.isEmpty(itemVideoInfo)) {
                    setViewShow(itemVideoInfo);
                }
            } else {
                // only a first-page load replaces the list; later pages are appended
                if (requestCode == 5 && page == 1) {
                    commentModels.clear();
                    isRefreshing = false;
                }
                // An empty page leaves the list untouched, and setComment is not called.
                List<ResultItem> items = result.getItems("data");
                if (!Utils.isEmpty(items)) {
                    setComment(items);
                }
            }
        }
    }

    @Override
    public void onError(int requestCode, String msg) {
        // Clearing both flags lets the next arrival at the bottom of the scroll request a page
        // again.
        DialogUtils.hideProgressDialog();
        isLoading = false;
        isRefreshing = false;
        ToastUtils.showShortToast(this, msg);
    }


    private void setViewShow(ResultItem itemVideoInfo) {
        // Each media path is the response's file_header prefix joined to a relative file name.
        cover = itemVideoInfo.getString("file_header") + itemVideoInfo.getString("cover");
        // The cover bitmap is fetched off the main thread, and coverBitmap stays null until that
        // finishes.
        new Thread() {
            @Override
            public void run() {
                coverBitmap = ImageLoader.getBitmap(context, cover);
                super.run();
            }
        }.start();
        nickName = itemVideoInfo.getString("nickname");
        nickTv.setText(nickName);
        ImageLoader.loadCirHeaderImg(this, itemVideoInfo.getString("headpic"), headerIv);
        contentTv.setText(itemVideoInfo.getString("content"));
        watchTv.setText(itemVideoInfo.getString("views") + "浏览");
        likes = itemVideoInfo.getIntValue("likes");
        suports = itemVideoInfo.getIntValue("rewards");
        likeTv.setText(likes + "喜欢");
        comments = itemVideoInfo.getIntValue("comments");
        commentTv.setText(comments + "评论");
        suportTv.setText(suports + "支持");
        timeTv.setText(itemVideoInfo.getString("create_time"));
        type = itemVideoInfo.getIntValue("type");
        videoUid = itemVideoInfo.getString("buid");
        // With type 1 only the first file is used, as the video; other types append every file to
        // bannerDatas for the banner.
        List files = itemVideoInfo.getItems("file");
        if (!Utils.isEmpty(files)) {
            if (type == 1) {
                videoPath = itemVideoInfo.getString("file_header") + files.get(0);
            } else {
                for (int i = 0; i < files.size(); i++) {
                    String path = itemVideoInfo.getString("file_header") + files.get(i);
                    bannerDatas.add(path);
                }
            }
        }
        link = itemVideoInfo.getString(" ");
        // When a link is present, the web label shows vip_title or a default text and the content
        // text turns blue; otherwise the label is hidden.
        if (!TextUtils.isEmpty(link)) {
            webTv.setText(TextUtils.isEmpty(itemVideoInfo.getString("vip_title")) ? "网页链接" : itemVideoInfo.getString("vip_title"));
        } else {
            webTv.setVisibility(View.GONE);
        }
        musicPath = itemVideoInfo.getString("file_header") + itemVideoInfo.getString("music");
        follow = itemVideoInfo.getIntValue("follow");
        isLike = itemVideoInfo.getIntValue("like");
        followIv.setSelected(1 == isLike);
        attentionTv.setText(1 == follow ? "已关注" : "+ 关注");
        attentionTv.setTextColor(getResources().getColor(1 == follow ? R.color.white : R.color.theme));
        if (!TextUtils.isEmpty(link)) {
            contentTv.setTextColor(getResources().getColor(R.color.blue));
        }
        if (1 == itemVideoInfo.getIntValue("vip")) {
            nickTv.setTextColor(getResources().getColor(R.color.theme));
        }
        // videoPath is set only for type 1 with files, so an empty path means banner mode.
        if (!TextUtils.isEmpty(videoPath)) { //视频
            initVideoView();
        } else {
            initBanner();
        }
        // The adapter is attached here, after the details arrive, and the first comment page is
        // requested only after that.
        commentAdapter = new VideoInfoCommentAdapter(context, commentModels);
        expandableListView.setAdapter(commentAdapter);
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
        HttpManager.commentList(context, 5, VideoInfoActivity.this, videoId, page);
        // When a link exists, tapping the nickname also opens it in the web screen.
        if (!TextUtils.isEmpty(link)) {
            nickTv.setOnClickListener(view -> {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", link);
                startActivity(intent);
            });
        }
    }

    /**
     * Each top-level item becomes a group, and its nested "comment" array becomes that group's
     * child rows; the models are appended to the shared list.
     */
    private void setComment(List<ResultItem> items) {
        CommentModel model;
        for (ResultItem item : items) {
            model = new CommentModel();
            model.setId(item.getString("id"));
            model.setContent(item.getString("content"));
            Log.i("setComment", "content is " + item.getString("content"));
            model.setTime(item.getString("create_time"));
            model.setNickName(item.getString("nickname"));
            model.setHeader(item.getString("headpic"));
            model.setParentid(item.getString("parentid"));
            model.setVideoId(item.getString("did"));
            model.setUid(item.getString("uid"));
            model.setToUid(item.getString("to_uid"));
            List<CommentModel> subModels = new ArrayList<>();
            List<ResultItem> subItems = item.getItems("comment");
            if (!Utils.isEmpty(subItems)) {
                for (ResultItem item2 : subItems) {
                    CommentModel subModel = new CommentModel();
                    subModel.setId(item2.getString("id"));
                    subModel.setVideoId(item2.getString("did"));
                    subModel.setUid(item2.getString("uid"));
                    subModel.setToUid(item2.getString("to_uid"));
                    subModel.setContent(item2.getString("content"));
                    Log.i("setComment", "content1 is " + item2.getString("content"));
                    subModel.setParentid(item2.getString("parentid"));
                    subModel.setToNickName(item2.getString("to_nickname"));
                    subModel.setTime(item2.getString("create_time"));
                    subModel.setNickName(item2.getString("nickname"));
                    subModel.setHeader(item2.getString("headpic"));
                    subModels.add(subModel);
                }
            }
            model.setChildModels(subModels);
            commentModels.add(model);
        }
        commentAdapter.notifyDataSetChanged();
        // Every group is expanded so replies show without a tap; onGroupClick returning true keeps
        // them from collapsing.
        for (int i = 0; i < commentAdapter.getGroupCount(); i++)
            expandableListView.expandGroup(i);
        // Clears the paging guard set in the scroll listener.
        isLoading = false;
    }

    private void initVideoView() {
        // The container first fills the screen; onVideoSizeChanged later resizes it to the video's
        // aspect.
        ViewGroup.LayoutParams params = videoGroupView.getLayoutParams();
        params.width = DisplayMetricsUtils.getScreenWidth(this);
        params.height = DisplayMetricsUtils.getScreenHeight(this);
        videoGroupView.setLayoutParams(params);
        if (1 == type) {
            initVideo();
        } else {
            initBanner();
        }
    }

    private void initVideo() {
        try {
            // Loads the ijkplayer native libraries, and a failure closes the screen.
            // native_profileBegin is paired with native_profileEnd in onDestroy.
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (Exception e) {
            finish();
        }
        videoPlayerIJK = new VideoPlayerIJK(context);
        DialogUtils.showProgressDialog(context, "视频缓冲中...");
        videoPlayerIJK.setListener(new VideoPlayerListener() {

            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                DialogUtils.hideProgressDialog();
                iMediaPlayer.seekTo(0);
                iMediaPlayer.start();
            }

            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                iMediaPlayer.start();
            }

            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                return false;
            }

            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                return false;
            }

            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

            }

            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
                // Runs once. With width i and height i1, the container takes the full screen width
                // and a height of i1 * width / i less 2 dp; a 720x1280 video on a 1080 px wide
                // screen gives 1920 px minus the 2 dp.
                if (!videoSizeIsChange) {
                    int screenWidth = DisplayMetricsUtils.getScreenWidth(context);
                    int screenHeight = i1 * screenWidth / i - DisplayMetricsUtils.dipTopx(context, 2);
                    videoPlayerIJK.setSurfaceViewParams(screenWidth, screenHeight);
                    ViewGroup.LayoutParams params = videoGroupView.getLayoutParams();
                    params.width = screenWidth;
                    params.height = screenHeight;
                    videoGroupView.setLayoutParams(params);
                    // From here on, the title-bar fade thresholds follow the video height instead
                    // of the screen height.
                    scleHeight = params.height;
                    backHeight = scleHeight / 3 * 2;
                    videoSizeIsChange = true;
                    scrollView.invalidate();
                }
            }

            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {

            }
        });
        videoPlayerIJK.setVideoPath(videoPath);
        videoGroupView.addView(videoPlayerIJK);
    }


    private void initBanner() {
        // The banner is inflated without a parent and added to the container before its layout
        // params are read, so addView supplies default params and getLayoutParams is non-null.
        lmBanners = (LMBanners) LayoutInflater.from(this).inflate(R.layout.layout_banner, null, false);
        videoGroupView.addView(lmBanners);
        adapter = new MyAdapter();
        lmBanners.setAdapter(adapter, bannerDatas);
        ViewGroup.LayoutParams params = lmBanners.getLayoutParams();
        params.width = DisplayMetricsUtils.getScreenWidth(this);
        params.height = DisplayMetricsUtils.getScreenHeight(this) - 1;
        lmBanners.setLayoutParams(params);
        lmBanners.setAutoPlay(true);
        lmBanners.setCanLoop(true);
        // Auto-play loops over bannerDatas with an interval of 2000.
        lmBanners.setDurtion(2000);
        lmBanners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_MID);
        lmBanners.setSelectIndicatorRes(R.drawable.page_indicator_select);
        lmBanners.setUnSelectUnIndicatorRes(R.drawable.page_indicator_unselect);
        lmBanners.setVertical(false);
        params = videoGroupView.getLayoutParams();
        params.width = DisplayMetricsUtils.getScreenWidth(this);
        params.height = DisplayMetricsUtils.getScreenHeight(this);
        videoGroupView.setLayoutParams(params);
        scleHeight = params.height;
        backHeight = scleHeight / 3 * 2;
        // Background music plays only in banner mode; onPause, onResume and onStop pause, continue
        // and stop it.
        if (!TextUtils.isEmpty(musicPath)) {
            audioPlayerUtils = new AudioPlayerUtils(this);
            audioPlayerUtils.play(musicPath);
        }
    }

    @Override
    protected void onStop() {
        // Stops the banner timer and the music here; the video player is only paused in onPause
        // and released in onDestroy.
        super.onStop();
        if (lmBanners != null) {
            lmBanners.clearImageTimerTask();
        }
        System.gc();
        if (audioPlayerUtils != null && !TextUtils.isEmpty(musicPath)) {
            audioPlayerUtils.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayerIJK != null) {
            videoPlayerIJK.release();
            IjkMediaPlayer.native_profileEnd();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lmBanners != null) {
            lmBanners.stopImageTimerTask();
        }
        if (audioPlayerUtils != null && !TextUtils.isEmpty(musicPath)) {
            audioPlayerUtils.pause();
        }
        if (videoPlayerIJK != null) {
            videoPlayerIJK.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lmBanners != null) {
            lmBanners.startImageTimerTask();
        }
        if (audioPlayerUtils != null && !TextUtils.isEmpty(musicPath)) {
            audioPlayerUtils.continueTo();
        }
        if (videoPlayerIJK != null) {
            // Seeking to the current position before start resumes playback where onPause left it.
            videoPlayerIJK.seekTo(videoPlayerIJK.getCurrentPosition());
            videoPlayerIJK.start();
        }
    }

    /**
     * Builds one center-cropped ImageView per banner image URL.
     */
    private class MyAdapter implements LBaseAdapter<String> {
        @Override
        public View getView(LMBanners banners, Context context, int position, String model) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(context, model, imageView);
            return imageView;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Group positions index commentModels directly; the hint names the comment's author and
        // the input bar is shown.
        currentCommentModel = commentModels.get(i);
        editText.setHint("回复" + currentCommentModel.getNickName() + ":");
        if (bottomView.getVisibility() == View.GONE) {
            bottomView.setVisibility(View.VISIBLE);
        }
        // Returning true consumes the click, so the group is not collapsed.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        // Child positions map into the group's childModels; returning false leaves default click
        // handling in place.
        currentCommentModel = commentModels.get(i).getChildModels().get(i1);
        editText.setHint("回复" + currentCommentModel.getNickName() + ":");
        if (bottomView.getVisibility() == View.GONE) {
            bottomView.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void onSuportCallback(String money) {
        // Keeps the chosen amount for the reward request and builds a confirm dialog whose buttons
        // call onClick(DialogInterface, int).
        suportNum = money;
        if (builder == null) {
            builder = new ConfirmDialog.ConfirmDialogBuilder(context);
        }
        builder.setLeftText("取消").setMessage("您将打赏作者 " + suportNum + " 抖吧豆,是否确定?").setRightText("确定").setOnClickListener(this);
        builder.build();
    }

    @Override
    public void onDismiss() { //打赏窗口消失
        window = null;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only the positive button sends the reward with videoId, videoUid and suportNum, and
        // success raises the local tip count by one.
        if (i == DialogInterface.BUTTON_POSITIVE) { //确定打赏
            HttpManager.dynamicReward(context, 0, new RequestCallback() {
                @Override
                public void onSuccess(int requestCode, ResultItem result) {
                    if (1 == result.getIntValue("status")) {
                        suports++;
                        suportTv.setText(suports + "支持");
                        ToastUtils.showShortToast(context, "打赏成功");
                    } else {
                        ToastUtils.showShortToast(context, result.getString("msg"));
                    }
                }

                @Override
                public void onError(int requestCode, String msg) {
                    ToastUtils.showShortToast(context, msg);
                }
            }, videoId, videoUid, suportNum);
        }
    }

    @Override
    public void onReasonCallback(String reason, int type) {
        DialogUtils.showProgressDialog(context);
        HttpManager.report(this, 0, new RequestCallback() {
            @Override
            public void onSuccess(int requestCode, ResultItem result) {
                DialogUtils.hideProgressDialog();
                if (1 == result.getIntValue("status")) {
                    ToastUtils.showShortToast(context, "举报成功");
                } else {
                    ToastUtils.showShortToast(context, result.getString("msg"));
                }
            }

            @Override
            public void onError(int requestCode, String msg) {
                ToastUtils.showShortToast(context, msg);
                DialogUtils.hideProgressDialog();
            }
        }, videoId, type);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.showShortToast(this, ("分享成功"));
        // Reports the completed share to the server with a null callback, so no response is
        // handled here.
        HttpManager.shareCallback(this, 1, null);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showShortToast(this, "抱歉！分享出了点小状况");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showShortToast(this, ("分享取消"));
    }
}
