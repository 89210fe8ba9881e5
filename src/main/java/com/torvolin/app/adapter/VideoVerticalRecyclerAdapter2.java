/*
 * Binds each NewVideoModel in a vertically scrolling list to a full-item video page with like,
 * comment, follow, gift, share and profile actions. onCreateVH inflates the item layout and
 * records the parent as the anchor for every bottom popup. onBindVH fills a MyViewHolder and wires
 * click handlers that send requests through HttpManager and, on a successful reply, patch both the
 * model and the views. Sharing loads the cover bitmap on a worker thread, then builds a ShareModel
 * and opens a ShareWindow on the UI thread. Playback starts on bind only for position 0, replays
 * on completion, and stops when an item's view leaves the window.
 */
package com.torvolin.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.torvolin.app.R;
import com.torvolin.app.activity.EarnCashActivity;
import com.torvolin.app.activity.GouldMapActivity;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.PhotographSameParagraphActivity;
import com.torvolin.app.activity.SameVideoActivity;
import com.torvolin.app.activity.UserInfoActivity;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.CommentUserM;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.bean.ShareModel;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;
import com.torvolin.app.view.CommentWindow;
import com.torvolin.app.view.ShangDialog;
import com.torvolin.app.view.ShangWindow;
import com.torvolin.app.view.ShareWindow;
import com.torvolin.app.widget.TextBannerView;
import com.torvolin.app.widget.VideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mList, mContext and inflater used below come from BaseAdapter and supply the items, a context
 * for some intents and layout inflation.
 */
public class VideoVerticalRecyclerAdapter2 extends BaseAdapter<NewVideoModel, VideoVerticalRecyclerAdapter2.MyViewHolder> {

    /**
     * Kept as an Activity rather than a plain Context so that share can call runOnUiThread and
     * isFinishing.
     */
    private Activity context;
    /**
     * Rebuilt on every comment click, so this field only ever refers to the most recently opened
     * comment popup.
     */
    private CommentWindow commentWindow;
    private ShareWindow shareWindow;
    private ShangWindow shangWindow;
    /**
     * Set in onCreateVH and used as the anchor for every showAtLocation call, so popups rely on at
     * least one holder having been created.
     */
    private View parentView;
    /**
     * Written on the UI thread by share just before showShareWindow reads it; each share
     * overwrites it, including with null when the cover load returns nothing.
     */
    private Bitmap coverBitmap;


    public VideoVerticalRecyclerAdapter2(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateVH(ViewGroup parent, int viewType) {
        parentView = parent;
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.item_new_hot_recycler2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindVH(MyViewHolder holder, int position) {
        NewVideoModel model = mList.get(position);
        holder.iv_zuanqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EarnCashActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Only the value 1 shows the earn-cash icon; every other value hides it.
        int show_cash = model.getShow_cash();
        if (1 == show_cash) {
            holder.iv_zuanqian.setVisibility(View.VISIBLE);
        } else {
            holder.iv_zuanqian.setVisibility(View.GONE);
        }
        holder.ijkVideoView.setScreenScale(0);      //设置视频大小

        // Looping is off so the player reaches its completion state, which lets the listener below
        // replay the video and report a view each time.
        holder.ijkVideoView.setLooping(false);

        holder.commentTv.setText(String.valueOf(model.getComment()));
        holder.likeTv.setText(String.valueOf(model.getLikes()));

        // Only 1 counts as liked; 0 and the 2 that the like handler stores after an unlike both
        // get the unpressed icon.
        if (model.getIsLike() == 1) {
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ax_new_p);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeTv.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ax_new_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeTv.setCompoundDrawables(null, drawable, null, null);
        }


        // Mention styling runs only when the model carries a user list; the content is then shown
        // as plain text with spans, not parsed as HTML.
        if (model.getUser() != null && model.getUser().size() > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(model.getContent());
            for (CommentUserM m : model.getUser()) {
                String str = "@" + m.getNickName();
                // indexOf finds only the first occurrence, so a nickname mentioned twice is styled
                // once; for content "hi @Ann" and user Ann, index is 3 and end is 7.
                int index = spannableStringBuilder.toString().indexOf(str);
                // Users whose "@nickname" does not appear in the content get no span.
                if (index < 0) {
                    continue;
                }
                int end = index + str.length();
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        // The loop variable m is captured per iteration, so each span opens the
                        // profile of the user it marks.
                        intent.putExtra("uid", m.getId());
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);    //去掉下划线
                    }
                }, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The click, colour and bold spans share the same range, so each mention is red,
                // bold and clickable.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_ft)), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.titleTv.setText(spannableStringBuilder);
            holder.titleTv.setMovementMethod(LinkMovementMethod.getInstance());    //不触发绑定事件会不执行方法
        } else if (!TextUtils.isEmpty(model.getContent())) {
            holder.titleTv.setText(Html.fromHtml(model.getContent()));
        } else {
            holder.titleTv.setText("这家伙太懒,什么都没有留下...");
        }
        holder.nickTv.setText(model.getNick());
        holder.nickTv.getPaint().setFakeBoldText(true);

        String musicName = model.getMusicName();
        // When no music name is set, the banner shows the author's nickname followed by a fixed
        // suffix.
        if (TextUtils.isEmpty(musicName)) {
            musicName = model.getNick() + "的视频原声";
        }
        List<String> list = new ArrayList<>();
        list.add(musicName);
        // The banner gets a one-item list and its animation is stopped, so the single name stays
        // still.
        holder.musicNameTb.setDatas(list);
        holder.musicNameTb.stopViewAnimator();
        holder.worksTv.setText("作品" + model.getCount());
        String address = model.getAddress();
        // The address row is hidden both for a fixed "no region set" text and for an empty string;
        // any other value is shown.
        if ("TA还未设置地区哦".equals(address)) {
            holder.addressTv.setVisibility(View.GONE);
        } else if ("".equals(address)) {
            holder.addressTv.setVisibility(View.GONE);
        } else {
            holder.addressTv.setVisibility(View.VISIBLE);
            holder.addressTv.setText(address);
        }
        // Values are appended to "" so every extra is passed as a String; a null address would
        // arrive as the text "null".
        holder.addressTv.setOnClickListener(v -> context.startActivity(new Intent(context, GouldMapActivity.class).putExtra("uid", model.getUserId() + "").putExtra("address", model.getAddress() + "").putExtra("views", model.getViews() + "")));
        model.getShoppingUrl();
        holder.linkTv.setOnClickListener(v -> context.startActivity(new Intent(context, SameVideoActivity.class)));
        holder.linkTv.setVisibility(View.GONE);
        // The follow button is visible only while the viewer does not follow the author.
        holder.addTv.setVisibility(model.getIsFollow() == 1 ? View.GONE : View.VISIBLE);
        ImageLoader.loadRoundImage(mContext, model.getHeader(), holder.headerImg, 100);
        ImageLoader.loadRoundImage(mContext, model.getHeader(), holder.msFunc);
        // The rotating music disc animation is reloaded and restarted on every bind, so recycled
        // views keep spinning.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotaterepeat);      // 加载动画
        animation.setInterpolator(new LinearInterpolator());             // 匀速
        holder.msFuncLL.startAnimation(animation);    // 开始动画

        ImageLoader.loadImage(mContext, model.getCover(), holder.ivStartCover);
        // The start cover, loading spinner and pause icon belong to this holder and are handed to
        // the player on every bind because the player may have served another item.
        holder.ijkVideoView.setStartCover(holder.ivStartCover);
        holder.ijkVideoView.setImgCover(holder.imgCover);
        holder.ijkVideoView.setZanting(holder.zanting);
        holder.ijkVideoView.setUrl(model.getVidoeUrl());
        holder.ijkVideoView.setVideoController(holder.controller);
        // The previous listener is removed first; otherwise a recycled holder would keep listeners
        // that replay and report views for items it no longer shows.
        if (holder.stateListener != null) {
            holder.ijkVideoView.removeOnVideoViewStateChangeListener(holder.stateListener);
        }
        holder.stateListener = new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // 5: 播放完成
                if (playState == 5) {
                    holder.ijkVideoView.replay(true);
                    // Each completed pass restarts playback and reports one view for this video
                    // id, so a looped video is counted on every pass.
                    HttpManager.lookCallback(context, 0, null, model.getVideoId());
                }
            }
        };
        holder.ijkVideoView.addOnVideoViewStateChangeListener(holder.stateListener);
        // Only the first item starts playing on bind; other items are started elsewhere.
        if (position == 0) {
            holder.ijkVideoView.start();
        }
        // Following needs a logged-in user; otherwise the login screen opens and no request is
        // sent.
        holder.addTv.setOnClickListener(v -> {

            if (!Utils.isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }

            HttpManager.follow(context, 9, new RequestCallback() {
                @Override
                public void onSuccess(int requestCode, ResultItem resultItem) {
                    // A status of 1 means success; any other status shows the server's msg text as
                    // a toast.
                    if (1 == resultItem.getIntValue("status")) {
                        // The follow flag is flipped locally; the button then ends hidden after
                        // any successful reply, because the last call sets it to GONE
                        // unconditionally.
                        model.setIsFollow(model.getIsFollow() == 1 ? 0 : 1);
                        holder.addTv.setVisibility(model.getIsFollow() == 1 ? View.GONE : View.VISIBLE);
                        holder.addTv.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showShortToast(context, resultItem.getString("msg"));
                    }
                }

                @Override
                public void onError(int requestCode, String errorMessage) {
                    ToastUtils.showShortToast(context, errorMessage);
                }
            }, model.getUserId() + "", model.getIsFollow() == 1 ? 2 : 1);
        });

        holder.headerImg.setOnClickListener(v -> {
            context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("uid", model.getUserId() + ""));
        });
        holder.msFunc.setOnClickListener(v -> {
            context.startActivity(new Intent(context, PhotographSameParagraphActivity.class).putExtra("uid", model.getUserId() + "").putExtra("videoid", model.getVideoId() + ""));
        });

        holder.paitongkuan.setOnClickListener(v -> {
            // Types 2 and 3 get a toast refusing the feature; every other type opens the
            // same-paragraph screen with the author, video and cover.
            if (model.getType() == 3 || model.getType() == 2) {
                ToastUtils.showLongToast(context, "广告视频暂不支持该功能");
            } else {
                context.startActivity(new Intent(context, PhotographSameParagraphActivity.class).putExtra("uid", model.getUserId() + "").putExtra("videoid", model.getVideoId() + "").putExtra("img", model.getCover() + ""));
            }
        });

        holder.shareTv.setOnClickListener(v -> {
            // Every value is converted to a String before share, so null fields reach the share
            // window as the text "null".
            share(model.getNick() + "", model.getCover() + "", model.getUserId() + "", model.getVideoId() + "", model.getVidoeUrl() + "");
        });
        // The like request goes out at once; the login check happens only after a successful
        // reply, and if it fails the model is left unchanged.
        holder.likeTv.setOnClickListener(v -> HttpManager.likeOrDislike(context, 88, new RequestCallback() {
            @Override
            public void onSuccess(int requestCode, ResultItem resultItem) {
                if (!Utils.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                if (1 == resultItem.getIntValue("status")) {
                    // The new state is 2 when the video was liked and 1 otherwise; e.g. liked with
                    // 10 likes gives like 2, the unpressed icon and 9, while not liked with 10
                    // gives like 1, the pressed icon and 11.
                    int like = model.getIsLike() == 1 ? 2 : 1;
                    if (like == 1) {
                        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ax_new_p);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.likeTv.setCompoundDrawables(null, drawable, null, null);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ax_new_n);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.likeTv.setCompoundDrawables(null, drawable, null, null);
                    }
                    int likes = model.getLikes();
                    likes = like == 1 ? likes + 1 : likes - 1;
                    holder.likeTv.setText(likes + "");
                    // The model is updated along with the view so the next bind and the next click
                    // see the new count and state.
                    model.setLikes(likes);
                    model.setIsLike(like);
                } else {
                    // On a failed status, only a msg equal to a fixed signature-error text opens
                    // the login screen; other messages are ignored.
                    String msg = resultItem.getValue("msg");
                    if (msg.equals("签名错误")) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }

                }
            }

            @Override
            public void onError(int requestCode, String errorMessage) {
                ToastUtils.showShortToast(context, errorMessage);
            }
        }, model.getVideoId(), model.getIsLike() == 1 ? 2 : 1));//1:赞
        // A fresh comment popup is built for each click with the current count; each successful
        // comment adds 1 to the model and its label.
        holder.commentTv.setOnClickListener(v -> {
                commentWindow = null;
                commentWindow = new CommentWindow(context, model.getVideoId(), "" + model.getComment());
                commentWindow.setOnCommentSuccessCallback(() -> {
                    model.setComment(model.getComment() + 1);
                    holder.commentTv.setText("" + model.getComment());
                });
                commentWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        });
        // Same as the comment-count click, except a login check runs first and sends logged-out
        // users to the login screen.
        holder.id_item_new_hot_et.setOnClickListener(v -> {
            if (!Utils.isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }
                commentWindow = null;
                commentWindow = new CommentWindow(context, model.getVideoId(), "" + model.getComment());
                commentWindow.setOnCommentSuccessCallback(() -> {
                    model.setComment(model.getComment() + 1);
                    holder.commentTv.setText("" + model.getComment());
                });
                commentWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        });

        holder.giftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // The gift popup is always rebuilt for the author and video of this item; on
                // success a dialog reports how many beans were sent.
                shangWindow = null;
                if (shangWindow == null) {
                    shangWindow = new ShangWindow(context, String.valueOf(model.getUserId()), model.getVideoId());
                    shangWindow.setOnShangSuccessCallback(douBolCount -> new ShangDialog.ShangDialogBuilder(context)
                            .setMessage("赠送成功" + douBolCount + "个豆")
                            .build());
                }
                shangWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            }
        });

    }

    /**
     * The cover bitmap is fetched off the main thread; the popup is built back on the UI thread
     * only if the activity is not finishing, otherwise the loaded bitmap is dropped.
     */
    private void share(String nick, String cover, String uid, String did, String videoUrl) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = ImageLoader.getBitmap(context, cover);
                context.runOnUiThread(() -> {
                    if (context.isFinishing()) {
                        return;
                    }
                    coverBitmap = bitmap;
                    showShareWindow(nick, cover, uid, did, videoUrl);
                });
                // The anonymous Thread has no Runnable target, so super.run() does nothing after
                // the posted work.
                super.run();
            }
        }.start();
    }

    /**
     * Reads coverBitmap set by share, so it is meant to run on the UI thread right after that
     * field is written.
     */
    private void showShareWindow(String nick, String cover, String uid, String did, String videoUrl) {

        ShareModel model = new ShareModel();
        // Appending "" turns a null nick into "null", so the fallback title is used only when nick
        // is the empty string.
        String name =  nick + "";
        if (TextUtils.isEmpty(name)) {
            name  = "抖吧短视频";
        }
        model.setTitle(name);
        model.setText(nick + "的抖吧视频");
        model.setImageUrl(cover);
        model.setSiteUrl("http://www.shortvideo.example");
        model.setSite(context.getResources().getString(R.string.app_name));
        model.setVideoUrl(videoUrl);
        // The page link carries the author id and video id as uid and did query parameters.
        model.setUrl("http://www.shortvideo.example/index.php?g=api&m=Dynamic&a=shareP&uid=" + uid + "&did=" + did);

        // Image data is attached only when a cover bitmap was loaded; otherwise the share relies
        // on the image URL alone.
        if (coverBitmap != null) {
            model.setImageData(coverBitmap);
        }
        shareWindow = new ShareWindow(context, model);
        // A completed share shows a toast and reports it through shareCallback; errors are only
        // printed, and cancels show a toast.
        shareWindow.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShortToast(context, "分享成功");

                HttpManager.shareCallback(context, 1, null);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShortToast(context, "分享取消");
            }
        });
        shareWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds a one-key share dialog from a ShareModel, with fixed link fields and a per-platform
     * callback that rewrites the parameters before sending.
     */
    private void showShare(ShareModel shareModel) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareModel.getTitle());
        oks.setSite(shareModel.getSite());
        oks.setSiteUrl(shareModel.getSiteUrl());
        oks.setTitleUrl(shareModel.getUrl());
        oks.setText(shareModel.getText());
        oks.setImageUrl(shareModel.getImageUrl());


        // The shared link is a fixed value, not the model's own URL.
        oks.setUrl("http://sharesdk.cn");
        oks.setComment(shareModel.getComment());

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Wechat and WechatMoments receive the text as title plus the video URL, marked as
                // a video share.
                if (Wechat.NAME.equals(platform.getName()) ||
                        WechatMoments.NAME.equals(platform.getName())) {

                    paramsToShare.setTitle(shareModel.getText());
                    paramsToShare.setShareType(Platform.SHARE_VIDEO);
                    paramsToShare.setUrl("http://sharesdk.cn");
                    paramsToShare.setText(shareModel.getText());
                    paramsToShare.setImageUrl(shareModel.getImageUrl());
                    paramsToShare.setVideoUrl(shareModel.getVideoUrl());

                }
                // SinaWeibo gets the same title, text, image and video URL but no share type is
                // set for it.
                if (SinaWeibo.NAME.equals(platform.getName())) {

                    paramsToShare.setTitle(shareModel.getText());

                    paramsToShare.setText(shareModel.getText());

                    paramsToShare.setUrl("http://sharesdk.cn");
                    paramsToShare.setImageUrl(shareModel.getImageUrl());
                    paramsToShare.setVideoUrl(shareModel.getVideoUrl());

                }
                // QQ and QZone also get the model's page URL as the title link and are marked as
                // video shares.
                if (QQ.NAME.equals(platform.getName()) ||
                        QZone.NAME.equals(platform.getName())) {
                    paramsToShare.setTitle(shareModel.getText());
                    paramsToShare.setTitleUrl(shareModel.getUrl());
                    paramsToShare.setText(shareModel.getText());
                    paramsToShare.setUrl("http://sharesdk.cn");
                    paramsToShare.setImageUrl(shareModel.getImageUrl());
                    paramsToShare.setVideoUrl(shareModel.getVideoUrl());
                    paramsToShare.setShareType(Platform.SHARE_VIDEO);
                }
            }
        });
        // Only a completed share is reported through shareCallback; errors and cancels just show a
        // toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                HttpManager.shareCallback(context, 1, null);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShortToast(context, "抱歉,分享失败.");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShortToast(context, "分享取消.");
            }
        });
        oks.show(context);
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stopping playback on detach keeps an off-screen item from playing; the item restarts
        // only when something calls start on it again.
        holder.ijkVideoView.stopPlayback();     //离开屏幕时停止播放
    }

    @Override
    public void onViewRecycled(@NonNull MyViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Holds the views of one list item plus the state listener that onBindVH must remove before
     * attaching a new one.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout msFuncLL;
        public IjkVideoView ijkVideoView;
        public TextBannerView musicNameTb;
        public TextView likeTv, id_item_new_hot_et;
        public TextView commentTv;
        public TextView shareTv;
        public TextView giftImg;
        public TextView titleTv;
        public NiceImageView headerImg;
        public TextView nickTv;
        public TextView worksTv;
        public TextView addTv;
        public TextView addressTv;
        public TextView shoppingTv;
        public TextView linkTv;
        /**
         * Kept on the holder so the next bind can detach the listener it registered last time.
         */
        private OnVideoViewStateChangeListener stateListener;
        private ImageView msFunc;
        private ImageView iv_zuanqian;

        private ImageView ivStartCover;
        private VideoController controller;
        private ProgressBar imgCover;
        private ImageView zanting;

        private ImageView paitongkuan;

        public MyViewHolder(View view) {
            super(view);
            iv_zuanqian = view.findViewById(R.id.iv_zuanqian);
            id_item_new_hot_et = view.findViewById(R.id.id_item_new_hot_et);
            msFunc = view.findViewById(R.id.id_music_img);
            msFuncLL = view.findViewById(R.id.id_music_img_ll);
            linkTv = view.findViewById(R.id.id_item_new_hot_link);
            ijkVideoView = view.findViewById(R.id.id_video_view);
            musicNameTb = view.findViewById(R.id.id_item_new_hot_musicName);
            likeTv = view.findViewById(R.id.id_item_new_hot_like);
            commentTv = view.findViewById(R.id.id_item_new_hot_comment);
            shareTv = view.findViewById(R.id.id_item_new_hot_share);
            giftImg = view.findViewById(R.id.id_item_new_hot_gift);
            titleTv = view.findViewById(R.id.id_item_new_hot_title);
            headerImg = view.findViewById(R.id.id_item_new_hot_header);
            nickTv = view.findViewById(R.id.id_item_new_hot_nick);
            worksTv = view.findViewById(R.id.id_item_new_hot_works);
            addTv = view.findViewById(R.id.id_item_new_hot_add);
            addressTv = view.findViewById(R.id.id_item_new_hot_address);
            shoppingTv = view.findViewById(R.id.id_item_new_hot_shopping);

            // The controller is created in code rather than found in the layout, so each holder
            // owns one and onBindVH hands it to the player on every bind.
            controller = new VideoController(mContext);
            ivStartCover = view.findViewById(R.id.iv_startCover);
            imgCover = view.findViewById(R.id.imgCover);
            zanting = view.findViewById(R.id.zanting);
            paitongkuan = view.findViewById(R.id.paitongkuan);
        }
    }

}
