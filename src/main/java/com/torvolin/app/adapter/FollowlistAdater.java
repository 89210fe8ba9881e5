/*
 * Shows a list of followed users as rows with a name, a signature, an avatar, an optional sex icon
 * and a follow label, all taken from FriendModel. onCreateViewHolder inflates item_followlist and
 * FollowlistViewHolder looks up its views once. onBindViewHolder then fills each row from models
 * by position and attaches two click paths. Tapping the avatar opens PersonalActivity with the
 * user's buid and focus value. Tapping the row builds a SearchModel and passes it to the listener,
 * if one has been set.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.activity.personalInfo.PersonalActivity;
import com.torvolin.app.callback.OnSearchItemClickListener;
import com.torvolin.app.entity.result.FriendModel;
import com.torvolin.app.model.SearchModel;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FollowlistAdater extends RecyclerView.Adapter<FollowlistAdater.FollowlistViewHolder> {

    /**
     * Held by reference, not copied, so getItemCount reads the caller's list; changes the caller
     * makes show up only after the caller notifies the adapter.
     */
    private List<FriendModel> models;

    private LayoutInflater inflater;

    private Context context;

    /**
     * May stay null; row taps then do nothing, while avatar taps still open the profile.
     */
    private OnSearchItemClickListener onSearchItemClickListener;

    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    public FollowlistAdater(Context context, List<FriendModel> models) {
        this.context = context;
        this.models = models;
        // The inflater is created once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FollowlistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false lets RecyclerView attach the row itself while the parent's layout params
        // still apply.
        View view = inflater.inflate(R.layout.item_followlist, parent, false);
        FollowlistViewHolder viewHolder = new FollowlistViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FollowlistViewHolder holder, int position) {
        final FriendModel model = models.get(position);
        // An empty or null nickname falls back to mcid, so the name field is not left blank.
        if (TextUtils.isEmpty(model.getNickname())) {
            holder.nameTv.setText(model.getMcid());
        } else {
            holder.nameTv.setText(model.getNickname());
        }

        if (!TextUtils.isEmpty(model.getAutograph())) {
            holder.signTv.setText(model.getAutograph());
        } else {
            // An empty text is set explicitly because holders are recycled; without it a row with
            // no signature would show the previous row's signature.
            holder.signTv.setText("");
        }

        if (!TextUtils.isEmpty(model.getHeadpic())) {
            new PicassoImageHelper(context).displayImage(model.getHeadpic(), holder.iconIv);
        } else {
            // With no avatar URL the launcher icon is shown, which also replaces any image left by
            // a recycled row.
            new PicassoImageHelper(context).displayImage(R.mipmap.ic_launcher_app, holder.iconIv, false);
        }

        // A sex value of 3 hides the icon; any other value shows it, and only 1 puts it into the
        // selected state, so a selector drawable can tell 1 apart from the rest.
        holder.sexIv.setVisibility(3 == model.getSex() ? View.GONE : View.VISIBLE);
        holder.sexIv.setSelected(1 == model.getSex());

        // A focus value of 1 gets the followed label with default text on a half-white shape; any
        // other value gets the follow label with white text on a red shape.
        if (1 == model.getFocus()) {
            holder.attentionTv.setText("已关注");
            holder.attentionTv.setTextColor(ContextCompat.getColor(context, R.color.defult_text));
            holder.attentionTv.setBackgroundResource(R.drawable.shape_round_halfwhite);
        } else {
            holder.attentionTv.setText("关注");
            holder.attentionTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.attentionTv.setBackgroundResource(R.drawable.shape_round_red);
        }
        holder.iconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalActivity.class);
                // The extra is named "uid" but carries buid, the same id that row taps report.
                intent.putExtra("uid", model.getBuid());
                intent.putExtra("focus", model.getFocus());
                context.startActivity(intent);
            }
        });

        // A row tap reports the followed user (id = buid) to the listener.
        holder.rootLayout.setOnClickListener((v) -> {
            if (onSearchItemClickListener != null) {
                SearchModel searchModel = new SearchModel();
                searchModel.setId(model.getBuid());
                // The raw nickname is passed without the mcid fallback, so the name can be empty
                // here even though the row shows mcid.
                searchModel.setName(model.getNickname());
                searchModel.setHeadpic(model.getHeadpic());
                searchModel.setFollow(1 == model.getFocus());
                onSearchItemClickListener.onSearchItemClick(searchModel);
            }
        });
    }
    @Override
    public int getItemCount() {
        return models.size();
    }

    public class FollowlistViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout rootLayout;
        CircleImageView iconIv;
        ImageView sexIv;
        TextView nameTv;
        TextView signTv;
        TextView attentionTv;

        public FollowlistViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.id_item_follow_root);
            iconIv = (CircleImageView) itemView.findViewById(R.id.id_item_follow_icon);
            sexIv = (ImageView) itemView.findViewById(R.id.id_item_follow_sex);
            nameTv = (TextView) itemView.findViewById(R.id.id_item_follow_name);
            signTv = (TextView) itemView.findViewById(R.id.id_item_follow_sign);
            attentionTv = (TextView) itemView.findViewById(R.id.id_item_follow_attention);
        }
    }
}
