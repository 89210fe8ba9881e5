/*
 * Binds each NewVideoModel to a grid cell with the author's nick, an optional HTML description, a
 * location, comment and like counts, a cover and avatar loaded through Glide, and a follow button.
 * The constructor reads the screen size and prepares three compound-drawable icons once, and
 * convert reuses them for every row. Taps on the cover, avatar, follow button, comment count and
 * like count are wired inside convert, so each rebind replaces the listeners with ones bound to
 * the current model. Follow and like results arrive through RequestCallback and write the new
 * state into the model as well as the row, so later rebinds show it.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.UserInfoActivity;
import com.torvolin.app.activity.WorksActivity;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.view.CommentWindow;
import com.torvolin.app.widget.AttentionTextView;

import java.util.ArrayList;

public class VideoFollowRecyclerAdapter extends BaseQuickAdapter<NewVideoModel> {

    private Context context;
    /**
     * Number of columns. The screen width is divided by it to size each cover, so it must be
     * non-zero. The default 2 is replaced by the constructor argument.
     */
    private int spanCount = 2;
    private int scWidth;
    private int scrHeight;
    private boolean isSpacesItem = false;
    /**
     * Keeps the caller's list reference rather than a copy.
     */
    private ArrayList<NewVideoModel> videoModels;
    private Drawable locationDrawable;
    private Drawable commentDrawable;
    private Drawable likeDrawable;


    public VideoFollowRecyclerAdapter(int layoutResId, ArrayList<NewVideoModel> data, Context context, int spanCount) {
        super(layoutResId, data);
        this.context = context;
        scWidth = DisplayMetricsUtils.getScreenWidth(context);
        scrHeight = DisplayMetricsUtils.getScreenHeight(context);
        this.spanCount = spanCount;
        this.videoModels = data;

        // setCompoundDrawables draws a drawable inside its own bounds, so each icon gets fixed
        // pixel bounds here: 39 square for location and 43 square for comment and like. Without
        // bounds the icons would not show.
        locationDrawable = context.getResources().getDrawable(R.drawable.icon_location_small);
        locationDrawable.setBounds(0, 0, 39, 39);
        commentDrawable = context.getResources().getDrawable(R.drawable.comment_logo);
        commentDrawable.setBounds(0, 0, 43, 43);
        likeDrawable = context.getResources().getDrawable(R.drawable.like_logo);
        likeDrawable.setBounds(0, 0, 43, 43);
    }

    /**
     * Captured from the first bound row and kept from then on. The comment popup is anchored to
     * the tapped view instead.
     */
    private View parentView;
    @Override
    protected void convert(BaseViewHolder holder, NewVideoModel model) {
        if (parentView == null) {
            parentView = holder.getConvertView();
        }
        holder.setText(R.id.title, model.getNick());
        // Content is rendered as HTML, so tags in it become styled spans. Null or empty content
        // hides the description instead of leaving a blank line.
        if (!TextUtils.isEmpty(model.getContent())) {
            holder.setText(R.id.desc, Html.fromHtml(model.getContent()));
            holder.getView(R.id.desc).setVisibility(View.VISIBLE);
        } else holder.getView(R.id.desc).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.commentInfo)).setCompoundDrawables(commentDrawable, null, null, null);
        ((TextView) holder.getView(R.id.likeInfo)).setCompoundDrawables(likeDrawable, null, null, null);
        String addrTmp = model.getAddress();
        // The location is cleared, hidden and stripped of its icon when the address is empty or
        // equals the fixed placeholder string. Both branches set the text, visibility and icon, so
        // a recycled row never keeps the previous item's location.
        if (TextUtils.isEmpty(addrTmp) || "TA还未设置地区哦".equals(addrTmp)) {
            holder.setText(R.id.locInfo, "");
            holder.getView(R.id.locInfo).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.locInfo)).setCompoundDrawables(null, null, null, null);
        } else {
            holder.setText(R.id.locInfo, addrTmp);
            holder.getView(R.id.locInfo).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.locInfo)).setCompoundDrawables(locationDrawable, null, null, null);
        }
        // The counts are joined to an empty string because setText with a bare int would be read
        // as a string resource id.
        holder.setText(R.id.commentInfo, "" + model.getComment());
        holder.setText(R.id.likeInfo, "" + model.getLikes());

        // Each cover is one column of the full screen width and 4:3 tall. With a 1080 px screen
        // and two columns it is 540 wide and 540 * 4 / 3 = 720 high. Three columns give 360 by
        // 480.
        int spaceW = scWidth / spanCount;

        // The cast requires videoView's parent in the item layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.videoView).getLayoutParams();
        layoutParams.height = spaceW * 4 / 3;
        layoutParams.width = spaceW;

        holder.getView(R.id.videoView).setLayoutParams(layoutParams);
        // Both images fall back to the default video drawable when loading fails, the avatar
        // included.
        Glide.with(context).load(model.getHeader()).error(R.drawable.icon_default_video).into((ImageView) holder.getView(R.id.head));
        Glide.with(context).load(model.getCover()).error(R.drawable.icon_default_video).into((ImageView) holder.getView(R.id.videoView));

        holder.getView(R.id.videoView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the works screen with action "1" and the whole model as the "data" extra.
                // putExtra only accepts the model if NewVideoModel is Serializable or Parcelable.
                context.startActivity(new Intent(context, WorksActivity.class).setAction("1").putExtra("data", model));
            }
        });

        holder.getView(R.id.head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The author's user id goes to the profile screen as a string extra under "uid".
                context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("uid", model.getUserId() + ""));
            }
        });

        AttentionTextView followTv = (AttentionTextView) holder.getView(R.id.followFunc);
        // The selected state drives the follow button's look. Only an isFollow of exactly 1 counts
        // as followed.
        followTv.setSelected(1 == model.getIsFollow());
        followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // target is the opposite of the state at tap time. The same expression is sent as
                // the request's last argument, so the server is asked for exactly the state that
                // the success branch then stores.
                int target = model.getIsFollow() == 1 ? 0 : 1;
                HttpManager.follow(context, 25, new RequestCallback() {
                    @Override
                    public void onSuccess(int reqCode, ResultItem resultItem) {
                        if (1 == resultItem.getIntValue("status")) {
                            // This sets the requested state rather than toggling, and the button
                            // and the toast both follow the value set here.
                            model.setIsFollow(target);

                            followTv.setSelected(1 == model.getIsFollow());

                            if (model.getIsFollow() == 1) {
                                com.lljjcoder.citylist.Toast.ToastUtils.showShortToast(context, "关注成功");

                            } else {
                                com.lljjcoder.citylist.Toast.ToastUtils.showShortToast(context, "取消关注");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // An error only shows its message. The model and the button stay as they
                        // were.
                        com.lljjcoder.citylist.Toast.ToastUtils.showShortToast(context, errorMsg);
                    }
                }, model.getUserId() + "", model.getIsFollow() == 1 ? 0 : 1);
            }
        });

        TextView cmtInfo = (TextView) holder.getView(R.id.commentInfo);
        TextView likeInfo = (TextView) holder.getView(R.id.likeInfo);
        // The like highlight is set on every bind so a reused row does not keep the last item's
        // state.
        likeInfo.setSelected(1 == model.getIsLike());
        cmtInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new popup for this row's video and its current comment count.
                // The popup is kept in the shared commentWindow field and shown at the bottom,
                // anchored to the tapped view.
                commentWindow = null;
                if (commentWindow == null) {
                    commentWindow = new CommentWindow(context, model.getVideoId(), model.getComment() + "");
                    // A successful comment raises the model's count by one and updates the
                    // TextView captured for this row.
                    commentWindow.setOnCommentSuccessCallback(() -> {
                        model.setComment(model.getComment() + 1);
                        cmtInfo.setText(model.getComment() + "");
                    });
                }
                commentWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });

        likeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpManager.likeOrDislike(context, 88, new RequestCallback() {
                    @Override
                    public void onSuccess(int reqCode, ResultItem resultItem) {
                        if (1 == resultItem.getIntValue("status")) {
                            // The new state is the inverse of the model's flag when the response
                            // arrives, and the count moves with it. A like at 10 becomes 11; an
                            // unlike at 10 becomes 9.
                            int isLike = model.getIsLike() == 1 ? 0 : 1;
                            likeInfo.setSelected(1 == isLike);
                            int likes = model.getLikes();
                            if (isLike == 1) {
                                likes += 1;
                            } else {
                                likes -= 1;
                            }
                            likeInfo.setText(likes + "");
                            // Writing the count and flag back to the model keeps them for later
                            // rebinds of this row.
                            model.setLikes(likes);
                            model.setIsLike(isLike);
                        } else {
                            // When the failure message matches the fixed text, the user is sent to
                            // the login screen through mContext. Other failure statuses change
                            // nothing.
                            if (resultItem.getValue("msg").equals("签名错误")) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        com.lljjcoder.citylist.Toast.ToastUtils.showShortToast(context, errorMsg);
                    }
                }, model.getVideoId(), model.getIsLike() == 1 ? 0 : 1);
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the cover view's background when its row is recycled, so a reused row starts
        // without one.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        if (viewHolder != null) {
            View videoView = viewHolder.getView(R.id.videoView);
            if (videoView != null) {
                videoView.setBackground(null);
            }
        }

    }

    public void setSpacesItem(boolean spacesItem) {
        this.isSpacesItem = spacesItem;
    }

    private CommentWindow commentWindow;

}
