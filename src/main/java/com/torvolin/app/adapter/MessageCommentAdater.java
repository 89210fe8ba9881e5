/*
 * Lists comment notifications as RecyclerView rows. Each bind reads one MessageModel and fills in
 * a title naming the commenter, the commenter's avatar, a cover image, the comment text and its
 * time. Tapping the avatar opens PersonalActivity for that user. Images load through
 * PicassoImageHelper, with the launcher icon as the fallback.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.activity.personalInfo.PersonalActivity;
import com.torvolin.app.entity.result.MessageModel;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageCommentAdater extends RecyclerView.Adapter<MessageCommentAdater.MessagelistFansViewHolder> {
    /**
     * Held by reference, not copied; callers that change it must notify the adapter so
     * getItemCount and binding stay in step.
     */
    private List<MessageModel> models;
    private Context context;

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    public MessageCommentAdater(Context aty, List<MessageModel> models) {
        this.context = aty;
        this.models = models;
        inflater = LayoutInflater.from(aty);

    }

    @Override
    public MessagelistFansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_comment2, parent, false);
        MessagelistFansViewHolder holder = new MessagelistFansViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessagelistFansViewHolder holder, int position) {
        final MessageModel model = models.get(position);
        holder.id_item_message_name.setText(model.getNickname());
        // TextUtils.isEmpty is true for both null and empty, so a missing nickname falls back to
        // mcid: a null nickname with mcid 42 gives 来至 42 的评论.
        if (TextUtils.isEmpty(model.getNickname())) {
            holder.id_item_message_name.setText("来至 "+model.getMcid()+" 的评论");
        }else {
            holder.id_item_message_name.setText("来至 "+model.getNickname()+" 的评论");
        }
        // A null or empty avatar URL loads the launcher icon instead. A new helper is created for
        // each image.
        if (!TextUtils.isEmpty(model.getHeadpic())) {
            new PicassoImageHelper(context).displayImage(model.getHeadpic(),holder.id_item_message_img);
        } else {
            new PicassoImageHelper(context).displayImage(R.mipmap.ic_launcher_app,holder.id_item_message_img,false);
        }
        // The cover uses the same fallback rule as the avatar.
        if (!TextUtils.isEmpty(model.getCover())) {
            new PicassoImageHelper(context).displayImage(model.getCover(),holder.img_cover);
        } else {
            new PicassoImageHelper(context).displayImage(R.mipmap.ic_launcher_app,holder.img_cover,false);
        }
        holder.id_item_message_content.setText(model.getContent());

        holder.id_item_message_time.setText(model.getCreate_time());
        // Set again on every bind; the listener captures this row's final model, so a recycled
        // holder opens the user it now shows.
        holder.id_item_message_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalActivity.class);
                // The profile screen gets the model's id under uid and its focus value under
                // focus.
                intent.putExtra("uid", model.getId());
                intent.putExtra("focus", model.getFocus());
                context.startActivity(intent);
            }
        });
        // Any listener, even this empty one, makes the row clickable, so taps on the row are
        // consumed here.
        holder.id_item_message_root.setOnClickListener((v)-> {
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Looks up its six views by id once per holder, so binding only has to set their content.
     */
    public class MessagelistFansViewHolder extends RecyclerView.ViewHolder {
        LinearLayout id_item_message_root;
        CircleImageView id_item_message_img;
        TextView id_item_message_name,id_item_message_time,id_item_message_content;
        ImageView img_cover;
        public MessagelistFansViewHolder(View itemView) {
            super(itemView);
            id_item_message_root = (LinearLayout) itemView.findViewById(R.id.id_item_message_root);
            id_item_message_img = (CircleImageView) itemView.findViewById(R.id.id_item_message_img);
            id_item_message_name = (TextView) itemView.findViewById(R.id.id_item_message_name);
            id_item_message_content = (TextView) itemView.findViewById(R.id.id_item_message_content);
            img_cover = (ImageView) itemView.findViewById(R.id.img_cover);
            id_item_message_time = (TextView) itemView.findViewById(R.id.id_item_message_time);
        }
    }
}
