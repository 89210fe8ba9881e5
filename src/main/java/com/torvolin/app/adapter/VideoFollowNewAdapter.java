/*
 * Binds NewVideoModel items into feed rows with an avatar, nickname, follow toggle, optional
 * description and time, like and comment counts, and a video player. The avatar opens
 * UserInfoActivity and the player's DoVideo hook opens WorksActivity, each carrying this row's
 * model data. The follow toggle sends a follow or unfollow request and updates the shared model
 * and the view only after the server accepts it. The row at position 0 starts playing as soon as
 * it is bound, and a row tap reports its layout position to OnTtfItemClickCallback.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvolin.app.R;
import com.torvolin.app.activity.UserInfoActivity;
import com.torvolin.app.activity.WorksActivity;
import com.torvolin.app.callback.OnTtfItemClickCallback;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.NewVideoModel;
import com.torvolin.app.model.ResultItem;
import com.torvolin.app.widget.AttentionTextView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.torvolin.app.widget.MyVideoPlayer;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.List;

public class VideoFollowNewAdapter extends RecyclerView.Adapter<VideoFollowNewAdapter.TRAViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<NewVideoModel> models;
    private OnTtfItemClickCallback onTtfItemClickCallback;

    public VideoFollowNewAdapter(Context context, List<NewVideoModel> models) {
        this.models = models;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TRAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_videofollow, parent, false);
        TRAViewHolder viewHolder = new TRAViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TRAViewHolder holder, int position) {
        final NewVideoModel model = models.get(position);
        // If the avatar image fails to load, the default video icon is shown in its place.
        Glide.with(context).load(model.getHeader()).error(R.drawable.icon_default_video).into(holder.head);
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is sent as a String extra, built by string concatenation.
                context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("uid", "" + model.getUserId()));
            }
        });
        holder.title.setText(model.getNick());
        // The toggle shows selected exactly when isFollow is 1.
        holder.followFunc.setSelected(model.getIsFollow() == 1);
        holder.followFunc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target state is fixed at click time: a followed user (1) gives target 0, any
                // other value gives 1.
                int target = model.getIsFollow() == 1 ? 0 : 1;
                // The last argument is 2 when the user is currently followed and 1 otherwise, so
                // it always matches the target: target 0 sends 2, target 1 sends 1.
                HttpManager.follow(context, 25, new RequestCallback() {
                    @Override
                    public void onSuccess(int code, ResultItem result) {
                        if (1 == result.getIntValue("status")) {
                            // The local flag is set to the requested state only after the server
                            // returns status 1, so a failed request leaves the toggle unchanged.
                            model.setIsFollow(target);
                            // By the time the reply arrives the holder may be showing a different
                            // row, so the view is updated only if its current position still holds
                            // this same model object; otherwise the next bind reads the updated
                            // flag.
                            int boundPos = holder.getAdapterPosition();
                            if (boundPos != RecyclerView.NO_POSITION && models.get(boundPos) == model) {
                                holder.followFunc.setSelected(model.getIsFollow() == 1);
                            }
                            // The toast is chosen from the new state: one message for followed,
                            // another for unfollowed.
                            if (model.getIsFollow() == 1) {
                                ToastUtils.showShortToast(context, "关注成功");
                            } else {
                                ToastUtils.showShortToast(context, "取消关注");
                            }

                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error only the message is shown; the flag and the toggle keep their
                        // old state.
                        ToastUtils.showShortToast(context, msg);
                    }
                }, "" + model.getUserId(), model.getIsFollow() == 1 ? 2 : 1);
            }
        });
        // TextUtils.isEmpty treats null as empty, so a missing description hides the view instead
        // of showing empty HTML.
        if (!TextUtils.isEmpty(model.getContent())) {
            holder.desc.setText(Html.fromHtml(model.getContent()));
            holder.desc.setVisibility(View.VISIBLE);
        } else {
            holder.desc.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getCreate_time())) {
            holder.time.setText(model.getCreate_time());
            holder.time.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden, so a recycled row does not keep an earlier
            // row's time.
            holder.time.setText("");
            holder.time.setVisibility(View.GONE);
        }
        holder.tv_num1.setText(model.getLikes() + "");
        holder.tv_num2.setText(model.getComment() + "");
        // The third counter is always shown as "0" and does not come from the model.
        holder.tv_num3.setText("0");
        // The player title is built from the adapter position, so the same video gets a different
        // title if it moves.
        holder.mp_video.setUp(model.getVidoeUrl(),
                "第" + position + "个视频", 0);
        // Autoplay is tied to position 0, so it runs each time that row is bound, including when
        // it scrolls back into view.
        if (position == 0) {
            holder.mp_video.startVideo();
        }
        // The thumbnail is loaded by Glide straight from the video URL.
        Glide.with(context).load(model.getVidoeUrl()).into(holder.mp_video.thumbImageView);
        holder.mp_video.setDoVideo(new MyVideoPlayer.DoVideo() {
            @Override
            public void toVideoInfo() {
                context.startActivity(new Intent(context, WorksActivity.class).setAction("1").putExtra("data", model));
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class TRAViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private CircleImageView head;
        private AttentionTextView followFunc;
        public MyVideoPlayer mp_video;
        private TextView title, desc, time;
        private TextView tv_num1, tv_num2, tv_num3;

        public TRAViewHolder(View rootView) {

            super(rootView);
            this.rootView = rootView;
            head = (CircleImageView) rootView.findViewById(R.id.head);
            followFunc = (AttentionTextView) this.rootView.findViewById(R.id.followFunc);
            mp_video = (MyVideoPlayer) this.rootView.findViewById(R.id.mp_video);
            title = (TextView) this.rootView.findViewById(R.id.title);
            desc = (TextView) this.rootView.findViewById(R.id.desc);
            time = (TextView) this.rootView.findViewById(R.id.time);
            tv_num1 = (TextView) this.rootView.findViewById(R.id.tv_num1);
            tv_num2 = (TextView) this.rootView.findViewById(R.id.tv_num2);
            tv_num3 = (TextView) this.rootView.findViewById(R.id.tv_num3);
            this.rootView.setOnClickListener(view -> {
                if (onTtfItemClickCallback != null) {
                    // The row reports its layout position, the index as currently drawn on screen.
                    onTtfItemClickCallback.onTtfItemClickCallback(getLayoutPosition());
                }
            });
        }
    }

    public void setOnTtfItemClickCallback(OnTtfItemClickCallback onTtfItemClickCallback) {
        this.onTtfItemClickCallback = onTtfItemClickCallback;
    }

    public interface DoHead {
        void toUserInfo(int position);
    }

}
