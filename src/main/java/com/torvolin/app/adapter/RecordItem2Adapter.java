/*
 * Lists balance and reward records (RedPacketRecordsModel) in item_redpacket_records rows. Binding
 * maps two string fields. type picks the unit label, and type2 picks the title, an icon and the
 * amount text. Avatar and creation time are then set the same way as in RecordHongbaoItemAdapter.
 * The adapter declares no fields of its own.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.entity.result.RedPacketRecordsModel;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 红包记录
 */

public class RecordItem2Adapter extends BaseRvAdapter<RedPacketRecordsModel, RecordItem2Adapter.CommentViewHolder> {

    public RecordItem2Adapter(Context context, List<RedPacketRecordsModel> List) {
        super(context, List);
    }

    /**
     * Unit mapping: money gives 余额, bean 豆 and diamond 钻, while every other type, coin included,
     * falls to 金币. For example, a record of type coin with type2 task reads 任务奖励 with the unit 金币.
     */
    @Override
    protected void onBindData(CommentViewHolder holder, RedPacketRecordsModel model, int position) {
        //money bean coin diamond
        if (model.getType().equals("money")){
            holder.exStatus.setText("余额");
        }else if (model.getType().equals("bean")){
            holder.exStatus.setText("豆");
        }else if (model.getType().equals("diamond")){
            holder.exStatus.setText("钻");
        }else{
            holder.exStatus.setText("金币");
        }

        // Only these six values set a named title and icon. Any other value clears the title and
        // still shows the amount.
        switch(model.getType2()){
            // Each case sets the title, icon and amount together; the amount is the model value
            // turned into text by string concatenation.
            case "red":
                holder.id_item_message_name.setText("红包奖励");
                holder.id_item_message_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.hongbao));
                holder.currencyNum.setText(model.getAmount() + "");
                break;
            case "exchange":
                holder.id_item_message_name.setText("抖吧豆兑换");
                holder.id_item_message_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.duihuan));
                holder.currencyNum.setText(model.getAmount() + "");
                break;
            case "pay":
                holder.id_item_message_name.setText("充值抖吧钻");
                holder.id_item_message_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.chongzhi));
                holder.currencyNum.setText(model.getAmount() + "");
                break;
            case "task":
                holder.id_item_message_name.setText("任务奖励");
                holder.id_item_message_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_renwu));
                holder.currencyNum.setText(model.getAmount() + "");
                break;
            case "coin":
                holder.id_item_message_name.setText("金币");
                holder.id_item_message_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_renwu));
                holder.currencyNum.setText(model.getAmount() + "");
                break;
            case "diamond":
                holder.id_item_message_name.setText("消费抖吧钻");
                holder.id_item_message_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_renwu));
                holder.currencyNum.setText(model.getAmount() + "");
                break;
            default:
                holder.id_item_message_name.setText("");
                holder.currencyNum.setText(model.getAmount() + "");
                break;
        }
        // Applied after the switch, so every branch, default included, ends with the theme colour.
        holder.id_item_message_name.setTextColor(getContext().getResources().getColor(R.color.theme));

        // Runs after the switch, so the icon chosen there is always replaced: by the launcher icon
        // when the head picture is empty, or by PicassoImageHelper's display of the URL otherwise.
        if (TextUtils.isEmpty(model.getHeadpic())) {
            holder.id_item_message_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher_app));
        } else {
            new PicassoImageHelper(getContext()).displayImage(model.getHeadpic(), holder.id_item_message_img);
        }
        // The created string is shown unformatted.
        holder.id_item_message_time.setText(model.getCreated());
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares item_redpacket_records with RecordHongbaoItemAdapter, which is why both holders
        // bind the same five ids.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_redpacket_records, parent, false);
        return new CommentViewHolder(view);
    }


    public class CommentViewHolder extends BaseRvViewHolder {
        @BindView(R.id.id_item_message_img)
        CircleImageView id_item_message_img;
        @BindView(R.id.id_item_message_name)
        TextView id_item_message_name;
        @BindView(R.id.id_item_message_time)
        TextView id_item_message_time;
        @BindView(R.id.currencyNum)
        TextView currencyNum;
        @BindView(R.id.exStatus)
        TextView exStatus;

        public CommentViewHolder(View view) {
            super(view);
        }
    }
}
