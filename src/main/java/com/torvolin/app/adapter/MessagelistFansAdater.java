/*
 * Lists new-follower notifications as RecyclerView rows. Each bind shows which user followed,
 * their avatar, a relative time, and a follow button styled by the model's mutual flag. Tapping
 * the avatar opens PersonalActivity for that user. Tapping the button only reports the row
 * position to an OnItemChildClickListener, since the adapter never changes the button's style on a
 * tap itself.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.activity.personalInfo.PersonalActivity;
import com.torvolin.app.entity.result.MessageModel;
import com.torvolin.app.utils.RelativeDateFormatUtils;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessagelistFansAdater extends RecyclerView.Adapter<MessagelistFansAdater.MessagelistFansViewHolder> {
    private List<MessageModel> models;

    private LayoutInflater inflater;
    private Context context;

    /**
     * Null until setOnItemChildClickListener is called; button taps are ignored until then.
     */
    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Keeps the list by reference and builds one inflater for all rows.
     */
    public MessagelistFansAdater(Context aty, List<MessageModel> models) {
        this.context = aty;
        this.models = models;
        inflater = LayoutInflater.from(aty);

    }

    @Override
    public MessagelistFansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_myfans, parent, false);
        MessagelistFansViewHolder holder = new MessagelistFansViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessagelistFansViewHolder holder, int position) {
        final MessageModel model = models.get(position);
        // A null or empty nickname falls back to mcid, so mcid 42 gives 用户 42 成功关注了您.
        if (TextUtils.isEmpty(model.getNickname())) {
            holder.id_item_message_name.setText("用户 "+model.getMcid()+" 成功关注了您");
        }else {
            holder.id_item_message_name.setText("用户 "+model.getNickname()+" 成功关注了您");
        }
        if (!TextUtils.isEmpty(model.getHeadpic())) {
            new PicassoImageHelper(context).displayImage(model.getHeadpic(),holder.id_item_message_img);
        } else {
            new PicassoImageHelper(context).displayImage(R.mipmap.ic_launcher_app,holder.id_item_message_img,false);
        }

        // Unlike the other message adapters, this one passes the raw create time through
        // RelativeDateFormatUtils.format before showing it.
        holder.id_item_message_time.setText(RelativeDateFormatUtils.format(model.getCreate_time()));
        // Only mutual equal to 1 gives the 已关注 style, with the default text colour on a half-white
        // round background; 0 or any other value gives 关注 in white on red. Both branches set text,
        // colour and background, so a recycled holder never keeps the other state's look.
        if (1==model.getMutual()) {
            holder.tv_add.setText("已关注");
            holder.tv_add.setTextColor(ContextCompat.getColor(context,R.color.defult_text));
            holder.tv_add.setBackgroundResource(R.drawable.shape_round_halfwhite);
        }else {
            holder.tv_add.setText("关注");
            holder.tv_add.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.tv_add.setBackgroundResource(R.drawable.shape_round_red);
        }
        // Captures the final model, so the profile it opens is the row's current user, passed as
        // the uid and focus extras.
        holder.id_item_message_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalActivity.class);
                intent.putExtra("uid", model.getId());
                intent.putExtra("focus", model.getFocus());
                context.startActivity(intent);
            }
        });
        // The empty listener makes the row clickable without doing anything on a tap.
        holder.id_item_message_root.setOnClickListener((v)-> {
        });
        // 关注 reports the row to the listener, which follows the fan back (or unfollows).
        holder.tv_add.setOnClickListener((v) -> {
            // Passes the position given at bind time, not a live adapter position; the listener
            // looks up the model itself.
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Looks up its four views by id once per holder.
     */
    public class MessagelistFansViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout id_item_message_root;
        CircleImageView id_item_message_img;
        TextView id_item_message_name,id_item_message_time,tv_add;
        public MessagelistFansViewHolder(View itemView) {
            super(itemView);
            id_item_message_root = (RelativeLayout) itemView.findViewById(R.id.id_item_message_root);
            id_item_message_img = (CircleImageView) itemView.findViewById(R.id.id_item_message_img);
            id_item_message_name = (TextView) itemView.findViewById(R.id.id_item_message_name);
            id_item_message_time = (TextView) itemView.findViewById(R.id.id_item_message_time);
            tv_add=(TextView)itemView.findViewById(R.id.tv_add);
        }
    }

}
