/*
 * A RecyclerView adapter that binds each NewVideoModel to a row with an IjkVideoView player,
 * counters, a caption and action buttons. onBindVH fills the views and wires click listeners that
 * call HttpManager; on success they update both the model and the views, so a later rebind shows
 * the same counts. On bind, only position 0 starts playing; play-state changes go to the optional
 * DoHongbao listener, and onViewDetachedFromWindow stops playback. Sharing loads the cover bitmap
 * on a worker thread, keeps it in coverBitmap, then builds the ShareModel in showShareWindow.
 * Every popup anchors to parentView, which onCreateVH sets, so a row must have been created before
 * its buttons can open a window.
 */
package com.torvolin.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.torvolin.app.activity.WebActivity;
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
import com.torvolin.app.widget.VideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.shehuan.niv.NiceImageView;

import java.util.HashMap;

public class VideoVerticalRecyclerAdapter extends BaseAdapter<NewVideoModel, VideoVerticalRecyclerAdapter.MyViewHolder> {
    /**
     * The Activity is kept under its own type because starting activities, runOnUiThread and
     * isFinishing below all need it; the same object is handed to the base class.
     */
    private Activity context;
    /**
     * A new window is made on each click and stored here, so the field holds only the most recent
     * one, whichever row opened it.
     */
    private CommentWindow commentWindow;
    private ShareWindow shareWindow;
    private ShangWindow shangWindow;
    /**
     * This is the parent from the latest onCreateVH call, used as the anchor for every popup
     * window this adapter shows.
     */
    private View parentView;
    /**
     * It is reassigned on each share just before showShareWindow reads it, so one row's cover is
     * not carried into a later share.
     */
    private Bitmap coverBitmap;
    /**
     * This may be null; every use checks for null first.
     */
    private DoHongbao mDoHongbao;

    public void setDoHongbao(DoHongbao hongbao) {
        this.mDoHongbao = hongbao;

    }


    /**
     * onBindVH calls doStar when the play state equals 3 and doStop for every other state, so
     * either method can run many times in a row.
     */
    public interface DoHongbao {
        void doStar();

        void doStop();
    }


    public VideoVerticalRecyclerAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateVH(ViewGroup parent, int viewType) {
        this.parentView = parent;
        View view = inflater.inflate(R.layout.item_new_hot_recycler, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindVH(MyViewHolder holder, int position) {
        NewVideoModel model = mList.get(position);
        // Listeners are set again on every bind because holders are reused, and each lambda
        // captures the model for this position.
        holder.iv_zuanqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EarnCashActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Only a show_cash value of exactly 1 shows the button; any other value hides it.
        if (1 == model.getShow_cash()) {
            holder.iv_zuanqian.setVisibility(View.VISIBLE);
        } else {
            holder.iv_zuanqian.setVisibility(View.GONE);
        }
        // Looping is off because the state listener below restarts the video on completion and
        // reports a view each time it does.
        holder.ijkVideoView.setScreenScale(0);
        holder.ijkVideoView.setLooping(false);

        holder.commentTv.setText(String.valueOf(model.getComment()));
        holder.likeTv.setText(String.valueOf(model.getLikes()));
        // setBounds is needed because setCompoundDrawables draws a drawable at its set bounds, and
        // without them it would not appear.
        if (model.getIsLike() == 1) {
            Drawable topDrawable = ContextCompat.getDrawable(context, R.mipmap.ax_new_p);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            holder.likeTv.setCompoundDrawables(null, topDrawable, null, null);
        } else {
            Drawable topDrawable = ContextCompat.getDrawable(context, R.mipmap.ax_new_n);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            holder.likeTv.setCompoundDrawables(null, topDrawable, null, null);
        }


        // For each mentioned user, only the first "@nickname" in the content is styled. For the
        // content "hi @Ann and @Ann", only the first "@Ann" becomes clickable, and a nickname that
        // is not found is skipped.
        if (model.getUser() != null && model.getUser().size() > 0) {
            // Unlike the else branch, this branch uses the content as plain text and does not
            // parse HTML.
            SpannableStringBuilder ssb = new SpannableStringBuilder(model.getContent());
            for (final CommentUserM m : model.getUser()) {
                String at = "@" + m.getNickName();
                int start = ssb.toString().indexOf(at);
                if (start < 0) continue;
                int end = start + at.length();
                //@回复标识
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        intent.putExtra("uid", m.getId());
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_ft)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.titleTv.setText(ssb);
            // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpans.
            holder.titleTv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // With no mentions, the content is read as HTML, and empty or null content shows a
            // fixed placeholder instead.
            if (!TextUtils.isEmpty(model.getContent()))
                holder.titleTv.setText(Html.fromHtml(model.getContent()));
            else
                holder.titleTv.setText("这家伙太懒,什么都没有留下...");
        }

        holder.nickTv.setText(model.getNick());
        holder.nickTv.getPaint().setFakeBoldText(true);
        String name = model.getMusicName();
        // When the music name is missing, the row shows the author's nickname with a fixed suffix.
        if (TextUtils.isEmpty(name)) name = model.getNick() + "的视频原声";
        holder.musicNameTb.setText(name);
        holder.worksTv.setText("作品" + model.getCount());

        String address = model.getAddress();
        // The address is hidden when it matches the fixed placeholder text or is empty. A null
        // address matches neither, so the view is shown with null text.
        if ("TA还未设置地区哦".equals(address)) {
            holder.addressTv.setVisibility(View.GONE);
        } else if ("".equals(address)) {
            holder.addressTv.setVisibility(View.GONE);
        } else {
            holder.addressTv.setVisibility(View.VISIBLE);
            holder.addressTv.setText(address);
        }

        // The "" + concatenation turns each value into a String extra, so a null address arrives
        // as "null".
        holder.addressTv.setOnClickListener((View v) -> {
            //地图界面
            context.startActivity(new Intent(context, GouldMapActivity.class)
                    .putExtra("uid", "" + model.getUserId())
                    .putExtra("address", "" + model.getAddress())
                    .putExtra("views", "" + model.getViews())
            );
        });
        holder.linkTv.setOnClickListener(v -> {
            //相同视频界面
            context.startActivity(new Intent(context, SameVideoActivity.class));
        });
        // linkTv is hidden on every bind, so its listener only fires if something else makes it
        // visible.
        holder.linkTv.setVisibility(View.GONE);
        // The follow button shows only when isFollow is not 1.
        holder.addTv.setVisibility((1 == model.getIsFollow()) ? View.GONE : View.VISIBLE);

        // The same header image fills both the round avatar and the music badge.
        ImageLoader.loadRoundImage(mContext, model.getHeader(), holder.headerImg, 100);
        ImageLoader.loadRoundImage(mContext, model.getHeader(), holder.msFunc);
        // The animation is loaded again on each bind and restarted on msFuncLL; LinearInterpolator
        // keeps its speed constant.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotaterepeat);
        animation.setInterpolator(new LinearInterpolator());

        holder.msFuncLL.startAnimation(animation);
        //设置视频封面
        ImageLoader.loadImage(mContext, model.getCover(), holder.ivStartCover);
        // The player gets the cover image, the ProgressBar and the zanting view to manage during
        // playback.
        holder.ijkVideoView.setStartCover(holder.ivStartCover);
        holder.ijkVideoView.setImgCover(holder.imgCover);
        holder.ijkVideoView.setZanting(holder.zanting);

        holder.ijkVideoView.setUrl(model.getVidoeUrl());
        holder.ijkVideoView.setVideoController(holder.controller);
        // The old listeners must be removed because the holder is reused; otherwise a listener
        // from the previous model would also fire, replaying and reporting the wrong video.
        holder.ijkVideoView.clearOnVideoViewStateChangeListeners();
        holder.ijkVideoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //播放中
                if (playState == 3) {
                    if (mDoHongbao != null) {
                        mDoHongbao.doStar();
                    }
                } else {
                    if (mDoHongbao != null) {
                        mDoHongbao.doStop();
                    }
                }
                //播放完成
                if (playState == 5) {
                    holder.ijkVideoView.replay(true);
                    //记录播放次数
                    HttpManager.lookCallback(context, 0, null, model.getVideoId());
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
        // Only the first row starts by itself on bind and sends a viewAdd request; both callbacks
        // of that request are empty, so its result is ignored.
        if (position == 0) {
            holder.ijkVideoView.start();
            HttpManager.viewAdd(context, 0, new RequestCallback() {
                @Override
                public void onSuccess(int index, ResultItem data) {

                }

                @Override
                public void onError(int index, String message) {

                }
            }, model.getVideoId());
        }


        //关注或取消关注
        holder.addTv.setOnClickListener(v -> {
            // If the user is not logged in, LoginActivity opens and no request is sent.
            if (!Utils.isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }
            // The request sends 2 when the user already follows and 1 otherwise. With isFollow 0,
            // it sends 1, and a status of 1 turns isFollow to 1 and hides the button.
            HttpManager.follow(context, 9, new RequestCallback() {

                @Override
                public void onSuccess(int index, ResultItem data) {
                    if (1 == data.getIntValue("status")) {
                        model.setIsFollow(model.getIsFollow() == 1 ? 0 : 1);
                        holder.addTv.setVisibility((1 == model.getIsFollow()) ? View.GONE : View.VISIBLE);
                        holder.addTv.setVisibility(View.GONE);
                    } else {
                        //错误提示
                        ToastUtils.showShortToast(context, data.getString("msg"));
                    }
                }

                @Override
                public void onError(int index, String message) {
                    ToastUtils.showShortToast(context, message);

                }
            }, "" + model.getUserId(), model.getIsFollow() == 1 ? 2 : 1);
        });

        //用户界面
        holder.headerImg.setOnClickListener((View v) ->
                context.startActivity(new Intent(context, UserInfoActivity.class)
                        .putExtra("uid", "" + model.getUserId())));

        //广告视频延迟显示广告按钮
        holder.guanggao_btn.setTag(model);
        // For types 2 and 3, a thread waits 2000 ms and then shows guanggao_btn on the UI thread,
        // but only if the tag is still this exact model. If the holder has been rebound to another
        // item in the meantime, the button stays as it is.
        if (model.getType() == 3 || model.getType() == 2) {
            holder.guanggao_tv.setVisibility(View.VISIBLE);
            new Thread(() -> {
                try {
                    Thread.sleep(2000);
                    context.runOnUiThread(() -> {
                        if (holder.guanggao_btn.getTag() == model) {
                            holder.guanggao_btn.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        } else {
            // Both views are hidden for other types, so a reused holder does not keep them from an
            // earlier type 2 or 3 item.
            holder.guanggao_tv.setVisibility(View.GONE);
            holder.guanggao_btn.setVisibility(View.GONE);

        }
        holder.guanggao_btn.setOnClickListener(v -> {
            context.startActivity(new Intent(context, WebActivity.class)
                    .putExtra("url", model.getShoppingUrl())
            );
        });
        holder.paitongkuan.setOnClickListener(v -> {
            // Types 2 and 3 are refused with a toast; other types open
            // PhotographSameParagraphActivity with the user id, video id and cover as String
            // extras.
            if (model.getType() == 3 || model.getType() == 2) {
                ToastUtils.showLongToast(context, "广告视频暂不支持该功能");
                return;
            } else {
                context.startActivity(new Intent(context, PhotographSameParagraphActivity.class)
                        .putExtra("uid", "" + model.getUserId())
                        .putExtra("videoid", "" + model.getVideoId())
                        .putExtra("img", "" + model.getCover())
                );
            }
        });
        //分享
        holder.shareTv.setOnClickListener(view -> share("" + model.getNick(), "" + model.getCover(),
                "" + model.getUserId(), "" + model.getVideoId(), "" + model.getVidoeUrl()));

        //点赞
        holder.likeTv.setOnClickListener(view -> HttpManager.likeOrDislike(context, 88, new RequestCallback() {
            @Override
            public void onSuccess(int index, ResultItem data) {
                if (!Utils.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                if (1 == data.getIntValue("status")) {
                    // For example, with isLike 0 and 10 likes, the request sends 1, like becomes
                    // 1, the icon switches to ax_new_p, and the count shows 11. Pressing again
                    // sends 2 and brings the count back to 10.
                    int like = (model.getIsLike() == 1) ? 2 : 1;
                    if (like == 1) {
                        Drawable topDrawable = ContextCompat.getDrawable(context, R.mipmap.ax_new_p);
                        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                        holder.likeTv.setCompoundDrawables(null, topDrawable, null, null);
                    } else {
                        Drawable topDrawable = ContextCompat.getDrawable(context, R.mipmap.ax_new_n);
                        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                        holder.likeTv.setCompoundDrawables(null, topDrawable, null, null);
                    }
                    int likeCount = model.getLikes();
                    likeCount = like == 1 ? likeCount + 1 : likeCount - 1;
                    holder.likeTv.setText("" + likeCount);
                    model.setLikes(likeCount);
                    model.setIsLike(like);
                } else {
                    // When the status is not 1, LoginActivity opens only when msg equals the fixed
                    // text; any other message is dropped without a toast.
                    String msg = data.getValue("msg");
                    if (msg.equals("签名错误")) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            }

            @Override
            public void onError(int index, String message) {
                ToastUtils.showShortToast(context, message);
            }
        }, model.getVideoId(), model.getIsLike() == 1 ? 2 : 1));

        //评论
        holder.commentTv.setOnClickListener(view -> {
            // Each tap makes a new CommentWindow with the current comment count. When a comment
            // succeeds, the model count goes up by one so a rebind shows the new number.
            commentWindow = null;
            commentWindow = new CommentWindow(context, model.getVideoId(), "" + model.getComment());
            commentWindow.setOnCommentSuccessCallback(() -> {
                //评论回调成功刷新界面
                model.setComment(model.getComment() + 1);
                holder.commentTv.setText("" + model.getComment());

            });
            commentWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        });
        holder.id_item_new_hot_et.setOnClickListener(view -> {
            // Unlike commentTv, this entry point requires login before the comment window opens.
            if (!Utils.isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }
            commentWindow = null;
            commentWindow = new CommentWindow(context, model.getVideoId(), "" + model.getComment());
            commentWindow.setOnCommentSuccessCallback(() -> {
                //评论回调成功刷新界面
                model.setComment(model.getComment() + 1);
                holder.commentTv.setText("" + model.getComment());

            });
            commentWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        });

        //赞赏
        holder.giftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否登录  未登录则跳转到登录页
                if (!Utils.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // A new ShangWindow is built for each tap with the author id and video id. On
                // success it shows a ShangDialog whose message includes the count passed to the
                // callback.
                shangWindow = null;
                if (shangWindow == null) {
                    shangWindow = new ShangWindow(context, String.valueOf(model.getUserId()), model.getVideoId());
                    shangWindow.setOnShangSuccessCallback(count -> new ShangDialog.ShangDialogBuilder(context)
                            .setMessage("赠送成功" + count + "个豆").build());
                }
                shangWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Loads the cover bitmap on a worker thread, then shows the share window on the UI thread.
     * The bitmap is attached if it loaded. Otherwise only the image URL is shared.
     */
    private void share(String nickName, String shareImg, String uid, String did, String videoUrl) {
        new Thread() {
            @Override
            public void run() {
                // ImageLoader.getBitmap runs here, off the UI thread, because it loads the image
                // before returning.
                Bitmap bitmap = ImageLoader.getBitmap(context, shareImg);
                context.runOnUiThread(() -> {
                    // The window is not shown if the Activity has started finishing while the
                    // bitmap was loading.
                    if (context.isFinishing()) {
                        return;
                    }
                    coverBitmap = bitmap;
                    showShareWindow(nickName, shareImg, uid, did, videoUrl);
                });
                // The Thread was made with no Runnable, so this super call does nothing.
                super.run();
            }
        }.start();
    }

    /**
     * This builds the ShareModel for ShareWindow and must run on the UI thread, after share has
     * set coverBitmap.
     */
    private void showShareWindow(String nickName, String shareImg, String uid, String did, String videoUrl) {
        ShareModel model = new ShareModel();
        // The nick is already a String from share, so TextUtils.isEmpty only catches an empty
        // nickname, not the text "null".
        nickName = nickName + "";
        model.setTitle(TextUtils.isEmpty(nickName) ? "抖吧短视频" : nickName);
        model.setText(nickName + "的抖吧视频");
        model.setImageUrl(shareImg);
        model.setSiteUrl("http://www.video-share.example");
        model.setSite(context.getResources().getString(R.string.app_name));
        model.setVideoUrl(videoUrl);
        // The uid and did are appended as query parameters, so uid 7 and did 42 make the URL end
        // with &uid=7&did=42.
        model.setUrl("http://www.video-share.example/index.php?g=api&m=Dynamic&a=shareP&uid=" + uid + "&did=" + did);
        // Without a bitmap, only the image URL is shared.
        if (coverBitmap != null) {
            model.setImageData(coverBitmap);
        }
        shareWindow = new ShareWindow(context, model);
        // Only a completed share reports to HttpManager.shareCallback; an error is just printed,
        // and a cancel shows a toast.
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
     * This sets up the OnekeyShare UI from a ShareModel with single sign-on disabled for
     * authorization. The callback then rewrites the parameters for each platform as it is chosen.
     */
    private void showShare(ShareModel model) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(model.getTitle());
        // titleUrl是标题的网络链接
        oks.setTitleUrl(model.getUrl());
        // text是分享文本
        oks.setText(model.getText());
        oks.setSiteUrl(model.getSiteUrl());
        oks.setSite(model.getSite());
        oks.setImageUrl(model.getImageUrl());
        oks.setUrl(model.getUrl());
        oks.setComment(model.getComment());

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                // The Wechat and WechatMoments platforms get share type 6, plus the text as the
                // title, the page URL, the image URL and the video URL.
                if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                    shareParams.setTitle(model.getText());
                    shareParams.setShareType(6);
                    shareParams.setUrl(model.getUrl());
                    shareParams.setText(model.getText());
                    shareParams.setImageUrl(model.getImageUrl());
                    shareParams.setVideoUrl(model.getVideoUrl());
                }
                // SinaWeibo gets the same fields but no share type.
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    shareParams.setTitle(model.getText());
                    shareParams.setText(model.getText());
                    shareParams.setUrl(model.getUrl());
                    shareParams.setImageUrl(model.getImageUrl());
                    shareParams.setVideoUrl(model.getVideoUrl());
                }
                // QQ and QZone also set titleUrl and use share type 6.
                if (QQ.NAME.equals(platform.getName()) || QZone.NAME.equals(platform.getName())) {
                    shareParams.setTitle(model.getText());
                    shareParams.setTitleUrl(model.getUrl());
                    shareParams.setText(model.getText());
                    shareParams.setUrl(model.getUrl());
                    shareParams.setImageUrl(model.getImageUrl());
                    shareParams.setVideoUrl(model.getVideoUrl());
                    shareParams.setShareType(6);
                }
            }
        });
        // Success reports to shareCallback with index 1, and failure and cancel each show a toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享回调判定是否分享成功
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
        // 启动分享GUI
        oks.show(context);
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {//这是在view detach后做的操作
        super.onViewDetachedFromWindow(holder);
        //释放资源
        holder.ijkVideoView.stopPlayback();
    }

    @Override
    public void onViewRecycled(MyViewHolder holder) {
        // This only delegates; the player is already stopped on detach.
        super.onViewRecycled(holder);
    }

    /**
     * This is an inner class so the VideoController can be built with the adapter's mContext. The
     * controller is not taken from the layout and is attached to the player in onBindVH.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_zuanqian;
        public TextView musicNameTb;
        public LinearLayout msFuncLL;
        private ImageView msFunc;
        public IjkVideoView ijkVideoView;
        public TextView likeTv, commentTv, shareTv, shoppingTv, nickTv, titleTv;
        public TextView worksTv, linkTv;
        public TextView addressTv, giftImg;
        public NiceImageView headerImg;
        public TextView addTv;

        public TextView id_item_new_hot_et;

        private VideoController controller;
        private ImageView ivStartCover;
        private ProgressBar imgCover;
        private ImageView zanting;
        private TextView guanggao_tv;
        private Button guanggao_btn;
        private ImageView paitongkuan;


        /**
         * The views are looked up once per holder and then reused for every item bound to it.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_zuanqian = (ImageView) itemView.findViewById(R.id.iv_zuanqian);
            id_item_new_hot_et = (TextView) itemView.findViewById(R.id.id_item_new_hot_et);
            msFunc = itemView.findViewById(R.id.id_music_img);
            msFuncLL = itemView.findViewById(R.id.id_music_img_ll);
            linkTv = itemView.findViewById(R.id.id_item_new_hot_link);
            ijkVideoView = itemView.findViewById(R.id.id_video_view);
            musicNameTb = itemView.findViewById(R.id.id_item_new_hot_musicName);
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
            shoppingTv = itemView.findViewById(R.id.id_item_new_hot_shopping);

            // Each holder owns its own controller instance, which onBindVH passes to
            // setVideoController on every bind.
            controller = new VideoController(mContext);
            //开始封面
            ivStartCover = itemView.findViewById(R.id.iv_startCover);
            //进度条
            imgCover = itemView.findViewById(R.id.imgCover);
            zanting = itemView.findViewById(R.id.zanting);
            guanggao_tv = itemView.findViewById(R.id.guanggao_tv);
            guanggao_btn = itemView.findViewById(R.id.guanggao_btn);
            paitongkuan = itemView.findViewById(R.id.paitongkuan);

        }
    }

}
