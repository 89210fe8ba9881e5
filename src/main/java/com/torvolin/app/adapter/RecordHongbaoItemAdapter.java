/*
 * Lists red-packet records (RedPacketRecordsModel) in rows inflated from item_redpacket_records,
 * with a display mode fixed by funcType at construction. With funcType 0, every row reads as an
 * official packet in 元 with a white title. Any other value names the sender and shows the amount
 * in 豆 in the theme colour. Avatar and creation time are filled the same way in both modes.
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
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torvolin.app.entity.result.RedPacketRecordsModel;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecordHongbaoItemAdapter extends BaseRvAdapter<RedPacketRecordsModel, RecordHongbaoItemAdapter.RecordHongbaoViewHolder> {

    public interface DoFocus {
        void doFocus(NoFollowListRlt item);
    }

    private DoFocus doFocus;
    /**
     * 0, the default, selects the official-packet display; the value is read only in onBindData.
     */
    private int funcType=0;

    public DoFocus getDoFocus() {
        return doFocus;
    }

    public void setDoFocus(DoFocus doFocus) {
        this.doFocus = doFocus;
    }

    public RecordHongbaoItemAdapter(Context context, List<RedPacketRecordsModel> List, int funcType) {
        super(context, List);
        this.funcType=funcType;
    }

    @Override
    protected void onBindData(RecordHongbaoViewHolder holder, RedPacketRecordsModel model, int position) {
        if (funcType==0){
            holder.id_item_message_name.setText("官方红包");
            holder.exStatus.setText("元");
            // Both branches set the title colour on every bind, so a recycled holder never keeps
            // the other mode's colour.
            holder.id_item_message_name.setTextColor(getContext().getResources().getColor(R.color.white));
            holder.currencyNum.setText(model.getAmount() + "");
        }else{
            // An empty or null nickname falls back to a label built from uid; for example, uid 42
            // gives 来自-用户42.
            if (TextUtils.isEmpty(model.getNickname())) {
                holder.id_item_message_name.setText("来自-用户" + model.getUid());
            } else {
                holder.id_item_message_name.setText(model.getNickname());
            }
            holder.exStatus.setText("豆");
            holder.id_item_message_name.setTextColor(getContext().getResources().getColor(R.color.theme));
            try {
                holder.currencyNum.setText(model.getAmount() + "");
            } catch (Exception e) { }
        }

        // An empty head picture shows the launcher icon; otherwise PicassoImageHelper displays the
        // URL in the circular view.
        if (TextUtils.isEmpty(model.getHeadpic())) {
            holder.id_item_message_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher_app));
        } else {
            new PicassoImageHelper(getContext()).displayImage(model.getHeadpic(), holder.id_item_message_img);
        }
        // The created value is shown as given, without formatting.
        holder.id_item_message_time.setText(model.getCreated());
    }

    @Override
    public RecordHongbaoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as RecordItem2Adapter, so both holders bind the same five view
        // ids.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_redpacket_records, parent, false);
        return new RecordHongbaoViewHolder(view);
    }

    public class RecordHongbaoViewHolder extends BaseRvViewHolder {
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

        public RecordHongbaoViewHolder(View view) {
            super(view);
        }
    }
}
