/*
 * Overlays a video with its author's avatar and name, the caption, like and comment counts, a
 * follow button, a like animation and a gift button, and forwards taps to a single
 * OnVideoControllerListener. setVideoData binds a VideoBean and clears any follow state left from
 * the last bind, so one view can be rebound to another video. Taps on the avatar and on the name
 * share the head callback. The follow tap also updates the bean and the view itself before it
 * notifies. like flips the bean's liked flag and plays or hides the animation, but it never calls
 * the listener.
 */
package com.torvolin.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.torvolin.app.R;
import com.torvolin.app.bean.VideoBean;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.utils.AutoLinkHerfManager;
import com.torvolin.app.utils.NumUtils;
import com.torvolin.app.utils.OnVideoControllerListener;
import com.torvolin.app.utils.autolinktextview.AutoLinkTextView;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class ControllerView extends RelativeLayout implements View.OnClickListener {
    private CircleImageView ivHead;
    private TextView tvNickname;
    private AutoLinkTextView autoLinkTextView;
    private TextView tvLikecount;
    private TextView tvCommentcount;
    private TextView tvSharecount;
    private LottieAnimationView animationView;
    private ImageView ivLike;
    private ImageView ivFocus;
    private TextView idGift;
    private VideoBean videoData;
    /**
     * setVideoData compares this with "y", so it must be set before each bind.
     */
    private String youngsters;
    /**
     * This holds the follow icon as inflated, so a rebind can restore it after a tap has swapped
     * in the followed image.
     */
    private Drawable focusDrawable;
    /**
     * This handler runs the delayed hide of the follow button, and its pending tasks are cleared
     * on each rebind.
     */
    private final Handler focusHandler = new Handler();

    public String isYoungsters() {
        return youngsters;
    }

    public void setYoungsters(String youngsters) {
        this.youngsters = youngsters;
    }

    public ControllerView(Context context) {
        super(context);
        init();
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init() {
        // Inflating with this as the root attaches the layout directly as this view's children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_controller, this);
        ButterKnife.bind(this,view);
        ivHead = (CircleImageView) view.findViewById(R.id.ivHead);
        tvNickname = (TextView) view.findViewById(R.id.tvNickname);
        autoLinkTextView = (AutoLinkTextView) view.findViewById(R.id.autoLinkTextView);
        tvLikecount = (TextView) view.findViewById(R.id.tvLikecount);
        tvCommentcount = (TextView) view.findViewById(R.id.tvCommentcount);
        tvSharecount = (TextView) view.findViewById(R.id.tvSharecount);
        animationView = (LottieAnimationView) view.findViewById(R.id.animationView);
        ivLike = (ImageView) view.findViewById(R.id.ivLike);
        ivFocus = (ImageView) view.findViewById(R.id.ivFocus);
        focusDrawable = ivFocus.getDrawable();
        idGift = (TextView) view.findViewById(R.id.idGift);
        view.findViewById(R.id.tvNickname).setOnClickListener(this);
        view.findViewById(R.id.ivHead).setOnClickListener(this);
        view.findViewById(R.id.ivComment).setOnClickListener(this);
        view.findViewById(R.id.ivShare).setOnClickListener(this);
        view.findViewById(R.id.rlLike).setOnClickListener(this);
        view.findViewById(R.id.ivFocus).setOnClickListener(this);
        view.findViewById(R.id.idGift).setOnClickListener(this);
    }

    public void setVideoData(VideoBean videoData) {
        this.videoData = videoData;
        // If there is no user or no head URL, the launcher icon is shown instead.
        if (videoData.getUserBean()!=null&&!TextUtils.isEmpty(videoData.getUserBean().getHead())){
            PicassoImageHelper imageHelper = new PicassoImageHelper(getContext());
            imageHelper.displayImage(videoData.getUserBean().getHead(),ivHead);
        }else {
            ivHead.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher_app));
        }
        // With no user, the name is left empty instead of showing "@null".
        tvNickname.setText(videoData.getUserBean() != null ? "@"+videoData.getUserBean().getNickName() : "");
        AutoLinkHerfManager.setContent(videoData.getContent(),autoLinkTextView);

        tvLikecount.setText(NumUtils.numberFilter(videoData.getLikeCount()));
        tvCommentcount.setText(NumUtils.numberFilter(videoData.getCommentCount()));
        animationView.setAnimation("like.json");
        if (videoData.isLiked()){
            ivLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ax_new_p));
        }else {
            ivLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ax_new_n));
        }
        // This cancels a hide posted for the previous video, which would otherwise hide the button
        // for this one.
        focusHandler.removeCallbacksAndMessages(null);
        ivFocus.setImageDrawable(focusDrawable);
        if (videoData.isFocused()){
            ivFocus.setVisibility(GONE);
        }else {
            ivFocus.setVisibility(VISIBLE);
        }
        // Only the exact value "y" hides the gift button; any other value shows it.
        if (youngsters.equals("y")){
            idGift.setVisibility(GONE); // 青少年
        }else {
            idGift.setVisibility(VISIBLE);
        }
    }

    private OnVideoControllerListener listener;

    public void setListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, every tap is ignored, including the state changes a follow tap would
        // make.
        if (listener == null)return;
        switch (v.getId()) {
            case R.id.ivHead:
            case R.id.tvNickname:
                listener.onHeadClick(videoData);
                break;
            case R.id.ivComment:
                listener.onCommentClick(videoData);
                break;
            case R.id.ivShare:
                listener.onShareClick(videoData);
                break;
            case R.id.rlLike:
                listener.onLikeClick(videoData);
                break;
            case R.id.ivFocus:

                // Without login info, the tap is dropped silently, with no state change and no
                // callback.
                if (IAppState.Factory.build().getLoginInfo() == null) {

                    return;
                }
                // Only a tap on a video that is not yet followed acts; later taps do nothing.
                if (!videoData.isFocused()) {
                    videoData.setFocused(true);
                    ivFocus.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.selected_user_ok));
                    listener.onFollowClick(videoData);
                    Handler h = focusHandler;
                    // After 2000 ms the follow button disappears, so the confirmed icon is shown
                    // only briefly.
                    h.postDelayed(new Runnable() {
                        public void run() {
                            ivFocus.setVisibility(GONE);
                        }
                    }, 2000);
                }
                break;
            case R.id.idGift:
                listener.onGiftClick(videoData);
                break;
        }
    }
    public void like(){
        // The branch depends on the state before the flip. An unliked video plays the animation
        // and gets the liked icon, while a liked video hides the animation and gets the unliked
        // icon.
        if(!videoData.isLiked()) {
            animationView.setVisibility(View.VISIBLE);
            animationView.playAnimation();
            ivLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ax_new_p));
        }else {
            animationView.setVisibility(View.INVISIBLE);
            ivLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ax_new_n));
        }
        videoData.setLiked(!videoData.isLiked());
    }

}
