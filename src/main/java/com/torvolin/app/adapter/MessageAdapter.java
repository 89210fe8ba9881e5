/*
 * Binds notification rows whose wording and actions depend on one `type` fixed for the whole
 * adapter. Type 0 is likes, 1 is new followers, 2 is gifts, 3 is comments, and any other value is
 * a plain message. In the like branch, a tap on the cover fetches the work through
 * `HttpManager.dynamicInfo`, builds a `NewVideoModel` from the reply and opens `WorksActivity`
 * with it. The same branch draws a row of overlapping avatars of the users who liked the work. In
 * the follower branch, the model's likes string doubles as a follow flag ("1" means followed), and
 * `HttpManager.follow` toggles it and rebinds the list.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.activity.UserInfoActivity;
import com.torvolin.app.activity.WorksActivity;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.MessageModel;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.utils.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageModel> {

    private Context mContext;

    /**
     * Selects the `convert` branch for every row, so one adapter never mixes message kinds.
     */
    private int type;



    public MessageAdapter(int layoutId1, int layoutId2, List<MessageModel> data, Context context, int type) {
        // Uses `layoutId1` only when `type` is 0 and `layoutId2` for every other type.
        super(type == 0 ? layoutId1 : layoutId2, data);
        this.mContext = context;
        this.type = type;
    }

    public MessageAdapter(int layoutResId, @Nullable List<MessageModel> data, Context context, int type) {
        super(layoutResId, data);
        this.type = type;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel item) {

        // Each branch looks up only the view ids its own layout is expected to hold.
        switch (type) {
            case 0:
                String message = "";
                // A non-empty likes value adds an "and N people" suffix, so the text reads that
                // the user and N others liked the work.
                if (!TextUtils.isEmpty(item.getLikes())) {
                    message = "等" + item.getLikes() + "人";
                }

                helper.setText(R.id.id_item_message_name, "@用户" +
                        item.getName() + message + "赞了您的作品");

                // Avatars that fail to load fall back to the default head drawable.
                Glide.with(mContext).load(item.getIcon()).error(R.drawable.icon_main_head_default).into((ImageView) helper.getView(R.id.id_item_message_img));
                ImageLoader.loadImageNoCache(mContext, item.getCover(), (ImageView) helper.getView(R.id.img_cover));
                ((ImageView) helper.getView(R.id.img_cover)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a positive `did` triggers the fetch; with zero or a negative value
                        // the tap does nothing.
                        if (item.getDid() > 0) {
                            HttpManager.dynamicInfo(mContext, 0, new RequestCallback() {
                                @Override
                                public void onSuccess(int code, ResultItem resultItem) {
                                    // A non-1 status or a missing `data` item ends the callback
                                    // silently.
                                    if (1 == resultItem.getIntValue("status")) {
                                        if (resultItem.getItem("data") != null) {
                                            ResultItem item = resultItem.getItem("data");

                                            NewVideoModel mm = new NewVideoModel();
                                            // `file_header` is a prefix joined to the relative
                                            // `cover` and `file` paths to form full URLs.
                                            String url = item.getString("file_header");
                                            // A parse failure is swallowed, so the video id keeps
                                            // its default; the user id is set again below with
                                            // `getIntValue`.
                                            try {
                                                mm.setVideoId(Integer.parseInt(item.getString("id")));
                                                mm.setUserId(Integer.parseInt(item.getString("uid")));
                                            } catch (Exception ex){}
                                            mm.setCover(url + item.getString("cover"));
                                            mm.setMusicName(item.getString("music_name"));
                                            mm.setCount(item.getIntValue("count"));
                                            mm.setLikes(item.getIntValue("likes"));
                                            mm.setComment(item.getIntValue("comments"));
                                            mm.setUserId(item.getIntValue("uid"));
                                            mm.setIsFollow(item.getIntValue("follow"));
                                            mm.setNick(item.getString("nickname"));
                                            mm.setAddress(item.getString("address"));
                                            mm.setHeader(item.getString("headpic"));
                                            mm.setViews(item.getString("views"));
                                            mm.setContent(item.getString("content"));
                                            mm.setShoppingUrl(item.getString("vip_link"));
                                            mm.setVidoeUrl(url + item.getString("file"));
                                            // Passing `mm` through `putExtra` requires
                                            // `NewVideoModel` to be Serializable or Parcelable;
                                            // the action string "1" goes with it.
                                            mContext.startActivity(new Intent(mContext, WorksActivity.class)
                                                    .setAction("1").putExtra("data", mm));
                                        }
                                    }
                                }

                                // Request failures are ignored, so the tap simply has no effect.
                                @Override
                                public void onError(int code, String message) {

                                }
                            }, item.getDid());
                        }
                    }
                });

                // Each extra item holds a `headpic` URL and an `id`, one for each user shown in
                // the avatar row.
                final List<ResultItem> zData = item.getExtData();

                RelativeLayout avatarRow = helper.getView(R.id.fabulousList);
                // The holder is recycled, so avatars added for an earlier row are removed first to
                // keep them from piling up.
                if (null != avatarRow) {
                    avatarRow.removeAllViews();
                }

                if (zData != null) {
                    RelativeLayout layout = helper.getView(R.id.fabulousList);
                    for (int i = 0; i < zData.size(); i++) {
                        CircleImageView view = new CircleImageView(mContext);
                        view.setBorderWidth(1);
                        // Each avatar is 70 by 70 pixels and shifted 50 pixels per index, so
                        // neighbours overlap by 20; for example, the third avatar (i = 2) sits at
                        // a left margin of 100.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(70, 70);
                        params.leftMargin = i * 50;
                        view.setLayoutParams(params);
                        if (null != layout) {
                            layout.addView(view, i);
                            String url = zData.get(i).getString("headpic");
                            Glide.with(mContext).load(url).error(R.drawable.icon_main_head_default).into(view);
                            // Copies the loop index into a final variable so each click listener
                            // opens the profile of its own user.
                            final int finalI = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("uid", zData.get(finalI).getString("id")));
                                }
                            });
                        }
                    }

                }
                helper.setText(R.id.id_item_message_time, item.getTime());
                break;
            case 1:
                helper.setText(R.id.id_item_message_name, "@用户" +
                        item.getName() + "成功关注了您");
                Glide.with(mContext).load(item.getIcon()).error(R.drawable.icon_main_head_default).into((ImageView) helper.getView(R.id.id_item_message_img));
                final Button func = helper.getView(R.id.func);
                // The likes string acts as the follow flag here: exactly "1" shows the followed
                // label and colour, while empty or any other number shows the follow prompt.
                if (TextUtils.isEmpty(item.getLikes()) || Integer.parseInt(item.getLikes()) != 1) {
                    func.setText("加关注");
                    func.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_303135));
                } else {
                    func.setText("已关注");
                    func.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ff3800));
                }
                func.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button is redrawn from the state before the request; the new state
                        // only appears after the list rebinds on success.
                        int likes = 1;
                        if (TextUtils.isEmpty(item.getLikes()) || Integer.parseInt(item.getLikes()) != 1) {
                            func.setText("加关注");
                            func.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_303135));
                        } else {
                            func.setText("已关注");
                            func.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ff3800));
                        }

                        HttpManager.follow(mContext, 9, new RequestCallback() {
                            @Override
                            public void onSuccess(int code, ResultItem resultItem) {
                                if (1 == resultItem.getIntValue("status")) {
                                    // Flips the flag after a successful call, turning "1" into "0"
                                    // and anything else into "1".
                                    item.setLikes(!TextUtils.isEmpty(item.getLikes()) && Integer.parseInt(item.getLikes()) == 1 ? "0" : "1");
                                    if (Integer.parseInt(item.getLikes()) == 1) {
                                        ToastUtils.showShortToast(mContext, "关注成功");
                                    } else {
                                        ToastUtils.showShortToast(mContext, "取消关注");
                                    }
                                    // Rebinds every row so this button picks up the flipped flag.
                                    notifyDataSetChanged();
                                } else {
                                    // A non-1 status leaves the flag unchanged and shows the
                                    // server's `msg`.
                                    ToastUtils.showShortToast(mContext, resultItem.getString("msg"));
                                }
                            }

                            @Override
                            public void onError(int code, String message) {
                                ToastUtils.showShortToast(mContext, message);
                            }
                        }, item.getUid() + "", !TextUtils.isEmpty(item.getLikes()) && Integer.parseInt(item.getLikes()) == 1 ? 0 : likes);
                    }
                });
                helper.setText(R.id.id_item_message_time, item.getTime());
                break;
            case 2:
                helper.setText(R.id.id_item_message_name, "@用户" +
                        item.getName() + "送您一个礼物");
                Glide.with(mContext).load(item.getIcon()).error(R.drawable.icon_main_head_default).into((ImageView) helper.getView(R.id.id_item_message_img));
                // Shows the gift amount with the bean unit suffix.
                helper.setText(R.id.id_item_message_content, item.getBeans() + "豆");
                helper.setText(R.id.id_item_message_time, item.getTime());
                break;
            case 3:
                helper.setText(R.id.id_item_message_name, "@用户" +
                        item.getName());
                Glide.with(mContext).load(item.getIcon()).error(R.drawable.icon_main_head_default).into((ImageView) helper.getView(R.id.id_item_message_img));

                // The cover falls back to the default video drawable on error.
                Glide.with(mContext).load(item.getCover()).error(R.drawable.icon_default_video).into((ImageView) helper.getView(R.id.img_cover));

                helper.setText(R.id.id_item_message_content, item.getMessage());
                // Appends a "commented on your work" label after the time instead of putting it in
                // the name line.
                helper.setText(R.id.id_item_message_time, item.getTime() + "    评论了您的作品");
                break;
            default:
                // Unknown types show the raw name without the "@user" prefix used by the other
                // branches.
                helper.setText(R.id.id_item_message_name, item.getName());
                Glide.with(mContext).load(item.getIcon()).error(R.drawable.icon_main_head_default).into((ImageView) helper.getView(R.id.id_item_message_img));
                helper.setText(R.id.id_item_message_content, item.getMessage());
                helper.setText(R.id.id_item_message_time, item.getTime());
                break;
        }

    }
}
