/*
 * Lists gift notifications as RecyclerView rows. Each bind takes one MessageModel and shows a line
 * saying which user sent a gift, that user's avatar, the beans earned and the time. Tapping the
 * avatar opens PersonalActivity for the sender.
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

import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.R;
import com.torvolin.app.activity.personalInfo.PersonalActivity;
import com.torvolin.app.entity.result.MessageModel;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageSupportAdater extends RecyclerView.Adapter<MessageSupportAdater.MessagelistFansViewHolder> {
    /**
     * Kept by reference; getItemCount reads its current size.
     */
    private List<MessageModel> models;

    private LayoutInflater inflater;
    private Context context;
    public MessageSupportAdater(Context aty, List<MessageModel> models) {
        this.context = aty;
        this.models = models;
        inflater = LayoutInflater.from(aty);

    }

    @Override
    public MessagelistFansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_support, parent, false);
        MessagelistFansViewHolder holder = new MessagelistFansViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessagelistFansViewHolder holder, int position) {
        final MessageModel model = models.get(position);

        // A null or empty nickname falls back to mcid in the 用户 … 送您一个礼物 line.
        if (TextUtils.isEmpty(model.getNickname())) {
            holder.id_item_message_name.setText("用户 "+model.getMcid()+" 送您一个礼物");
        } else {
            holder.id_item_message_name.setText("用户 "+model.getNickname()+" 送您一个礼物");
        }

        // The avatar falls back to the launcher icon when the URL is null or empty.
        if (!TextUtils.isEmpty(model.getHeadpic())) {
            new PicassoImageHelper(context).displayImage(model.getHeadpic(),holder.id_item_message_img);
        } else {
            new PicassoImageHelper(context).displayImage(R.mipmap.ic_launcher_app,holder.id_item_message_img,false);
        }
        // Null or empty beans shows 0. Otherwise the value must be a numeric string: it is parsed
        // as a float and cast to int, which drops the fraction toward zero, so "12.8" shows 收入 12豆
        // and "-3.7" shows -3.
        if (TextUtils.isEmpty(model.getBeans())) {
            holder.id_item_message_content.setText("收入 " + "0豆");
        } else
            holder.id_item_message_content.setText("收入 " + (int) Float.parseFloat(model.getBeans()) + "豆");
        // The time string is shown as received, with no formatting.
        holder.id_item_message_time.setText(model.getCreate_time());
        // Set again on each bind so the listener uses the model of the row now shown. The extras
        // are uid from getId and focus from getFocus.
        holder.id_item_message_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalActivity.class);
                intent.putExtra("uid", model.getId());
                intent.putExtra("focus", model.getFocus());
                context.startActivity(intent);
            }
        });
        // The empty listener still makes the row clickable and consumes its taps.
        holder.id_item_message_root.setOnClickListener((v) -> {
        });


    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Finds the row's views by id once, when the holder is created.
     */
    public class MessagelistFansViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout id_item_message_root;
        CircleImageView id_item_message_img;
        TextView id_item_message_name,id_item_message_time,tv_add,id_item_message_content;
        public MessagelistFansViewHolder(View itemView) {
            super(itemView);
            id_item_message_root = (RelativeLayout) itemView.findViewById(R.id.id_item_message_root);
            id_item_message_img = (CircleImageView) itemView.findViewById(R.id.id_item_message_img);
            id_item_message_name = (TextView) itemView.findViewById(R.id.id_item_message_name);
            id_item_message_content = (TextView) itemView.findViewById(R.id.id_item_message_content);
            id_item_message_time = (TextView) itemView.findViewById(R.id.id_item_message_time);
            tv_add=(TextView)itemView.findViewById(R.id.tv_add);
        }
    }
}
