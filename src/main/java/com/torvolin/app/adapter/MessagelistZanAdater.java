/*
 * Lists like notifications as RecyclerView rows. Each bind builds a title from the liker's name
 * and an optional count of other likers, and loads the liker's avatar and the liked work's cover.
 * It also rebuilds a strip of overlapping avatars from head_pic_list inside a RelativeLayout.
 * Tapping the main avatar opens PersonalActivity for that user.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.activity.personalInfo.PersonalActivity;
import com.torvolin.app.entity.result.FriendsItem;
import com.torvolin.app.entity.result.MessageModel;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/** 赞
 */
public class MessagelistZanAdater extends RecyclerView.Adapter<MessagelistZanAdater.MessagelistZanViewHolder>  {
    /**
     * Held by reference; getItemCount and binding read it directly.
     */
    private List<MessageModel> models;

    private LayoutInflater inflater;
    private Context context;
    public MessagelistZanAdater(Context aty, List<MessageModel> models) {
        this.context = aty;
        this.models = models;
        inflater = LayoutInflater.from(aty);
    }

    @Override
    public MessagelistZanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_myzans, parent, false);
        MessagelistZanViewHolder holder = new MessagelistZanViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessagelistZanViewHolder holder, int position) {
        final MessageModel model = models.get(position);
        // str stays empty when likes is null or empty. With likes "5" and nickname abc, the title
        // is 用户 abc 等5人 点赞了您的作品. Without likes, the name and 点赞了您的作品 are separated by two spaces.
        String str = "";
        if (!TextUtils.isEmpty(model.getLikes())) {
            str = "等" + model.getLikes() + "人";
        }
        // A null or empty nickname falls back to mcid.
        if (TextUtils.isEmpty(model.getNickname())) {
            holder.id_item_message_name.setText("用户 "+model.getMcid()+" "+str+" 点赞了您的作品");
        }else{
            holder.id_item_message_name.setText("用户 "+model.getNickname()+" "+str+ " 点赞了您的作品");
        }
        if (!TextUtils.isEmpty(model.getHeadpic())) {
            new PicassoImageHelper(context).displayImage(model.getHeadpic(),holder.id_item_message_img);
        } else {
            new PicassoImageHelper(context).displayImage(R.mipmap.ic_launcher_app,holder.id_item_message_img,false);
        }
        if (!TextUtils.isEmpty(model.getCover())) {
            new PicassoImageHelper(context).displayImage(model.getCover(),holder.img_cover);
        } else {
            new PicassoImageHelper(context).displayImage(R.mipmap.ic_launcher_app,holder.img_cover,false);
        }
        // A null list and an empty list both skip the loop and only clear the strip in the else
        // branch.
        if (model.getHead_pic_list() != null && model.getHead_pic_list().size() > 0) {
            // recycled holders may still hold avatars of a previous item
            holder.fabulousList.removeAllViews();
            for (int i = 0; i < model.getHead_pic_list().size(); i++) {
                CircleImageView circleImageView = new CircleImageView(context);
                // Each avatar is 70 by 70 raw pixels, not dp.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(70, 70);

                // avatars overlap, each shifted 50px to the right
                layoutParams.leftMargin = i * 50;
                // With three avatars the margins are 0, 50 and 100, so each overlaps the one
                // before by 20 pixels and the strip spans 170 pixels.
                circleImageView.setLayoutParams(layoutParams);
                // Inserting at index i keeps list order, so later avatars draw on top of earlier
                // ones.
                holder.fabulousList.addView(circleImageView, i);
                // Every element must be a FriendsItem, or the cast throws ClassCastException. A
                // null or empty headpic loads the launcher icon.
                String headpic = ((FriendsItem) model.getHead_pic_list().get(i)).getHeadpic();
                if (!TextUtils.isEmpty(headpic)) {
                    new PicassoImageHelper(context).displayImage(headpic,circleImageView);
                } else {
                    new PicassoImageHelper(context).displayImage(R.mipmap.ic_launcher_app,circleImageView,false);
                }
                // The empty listener makes each small avatar clickable, so tapping it does
                // nothing.
                circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

            }
        } else {
            holder.fabulousList.removeAllViews();
        }

        // Shown as received, without the relative formatting the fans adapter applies.
        holder.id_item_message_time.setText(model.getCreate_time());
        // Set again on each bind, so the listener carries the id and focus of the model now bound
        // into PersonalActivity.
        holder.id_item_message_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalActivity.class);
                intent.putExtra("uid", model.getId());
                intent.putExtra("focus", model.getFocus());
                context.startActivity(intent);
            }
        });
        // Empty listener: the row becomes clickable, but a tap does nothing.
        holder.id_item_message_root.setOnClickListener((v) -> {
        });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Finds its six views once; fabulousList is the RelativeLayout that receives the avatars added
     * during binding.
     */
    public class MessagelistZanViewHolder extends RecyclerView.ViewHolder {
        LinearLayout id_item_message_root;
        TextView id_item_message_name,id_item_message_time;
        ImageView img_cover;
        CircleImageView id_item_message_img;
        RelativeLayout fabulousList;

        public MessagelistZanViewHolder(View itemView) {
            super(itemView);
            id_item_message_root = (LinearLayout) itemView.findViewById(R.id.id_item_message_root);
            id_item_message_name = (TextView) itemView.findViewById(R.id.id_item_message_name);
            id_item_message_time = (TextView) itemView.findViewById(R.id.id_item_message_time);
            img_cover = (ImageView) itemView.findViewById(R.id.img_cover);
            id_item_message_img = (CircleImageView) itemView.findViewById(R.id.id_item_message_img);
            fabulousList= (RelativeLayout) itemView.findViewById(R.id.fabulousList);
        }
    }
}
