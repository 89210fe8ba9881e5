/*
 * Binds mixed reward and currency records. The unit text is chosen from getType and the title,
 * icon and amount format from getType2. Type "bean" shows "豆" and every other type shows "币". For
 * the "task" and "exchange" kinds the amount is truncated to a whole number, and the other kinds
 * show it as given. After the switch, every row gets the theme colour on its name, the network
 * icon and the creation time.
 */
package com.torvolin.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.model.RedPacketRecordsModel;
import com.torvolin.app.utils.ImageLoader;

import java.util.List;

public class RedPacketRecordsAdapter2 extends BaseQuickAdapter<RedPacketRecordsModel> {

    private Context mContext;

    /**
     * Uses the library constructor that takes no layout id.
     */
    public RedPacketRecordsAdapter2(List<RedPacketRecordsModel> data, Context mContext) {
        super(data);
        this.mContext = mContext;
    }

    public RedPacketRecordsAdapter2(int layoutResId, List<RedPacketRecordsModel> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketRecordsModel item) {
        // getType and getType2 must both be non-null, because equals here and the string switch
        // below throw on null.
        if (item.getType().equals("money")){
            helper.setText(R.id.exStatus, "币");
        }else if (item.getType().equals("bean")){
            helper.setText(R.id.exStatus, "豆");
        }else {
            helper.setText(R.id.exStatus, "币");
        }
        // An unknown getType2 clears the title and shows the raw amount, so a recycled row does
        // not keep the previous values.
        switch (item.getType2()){
            case "red":
                helper.setText(R.id.id_item_message_name, "红包奖励");
                helper.setImageResource(R.id.id_item_message_img, R.drawable.hongbao);
                helper.setText(R.id.currencyNum, item.getMoney());

                break;
            case "task":
                helper.setText(R.id.id_item_message_name, "任务奖励");
                helper.setImageResource(R.id.id_item_message_img, R.mipmap.icon_renwu);

                try {
                    // Casting the parsed double drops the fraction, so "7.9" shows 7. If parsing
                    // fails, nothing is written to currencyNum.
                    int num = (int) Double.parseDouble(item.getMoney());
                    helper.setText(R.id.currencyNum, "" + num);
                } catch (Exception e) {
                }
                break;
            case "pay":
                helper.setText(R.id.id_item_message_name, "充值抖吧币");
                helper.setImageResource(R.id.id_item_message_img, R.drawable.chongzhi);
                try {
                    helper.setText(R.id.currencyNum, item.getMoney());
                } catch (Exception e) {
                }
                break;
            case "exchange":
                helper.setText(R.id.id_item_message_name, "抖吧币兑换");
                helper.setImageResource(R.id.id_item_message_img, R.drawable.duihuan);
                try {
                    int num = (int) Double.parseDouble(item.getMoney());
                    helper.setText(R.id.currencyNum, "" + num);
                } catch (Exception e) {
                }
                break;
            default:
                helper.setText(R.id.id_item_message_name, "");
                helper.setText(R.id.currencyNum, item.getMoney());
                break;
        }
        helper.setTextColor(R.id.id_item_message_name, mContext.getResources().getColor(R.color.theme));

        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        ImageLoader.loadImage((Activity) mContext, item.getMake_money_icon(), (ImageView) helper.getView(R.id.id_item_message_img));
        helper.setText(R.id.id_item_message_time, item.getCreated());
    }
}
