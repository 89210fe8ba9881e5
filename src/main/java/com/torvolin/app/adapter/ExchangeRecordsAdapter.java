/*
 * Fills each exchange record row from an ExchangeRecordsModel through BaseQuickAdapter. Each row
 * shows the amount in beans and in coins, a fixed success status and the nickname, and sets the
 * text colour and icon on each bind. The first constructor picks the row layout from isDou.
 */
package com.torvolin.app.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.model.ExchangeRecordsModel;

import java.util.List;

public class ExchangeRecordsAdapter extends BaseQuickAdapter<ExchangeRecordsModel>{
    private Context mContext;
    public ExchangeRecordsAdapter(int douLayoutResId, int messageLayoutResId, List<ExchangeRecordsModel> data,Context context,int isDou) {
        // An isDou of 0 picks douLayoutResId; any other value picks messageLayoutResId.
        super(isDou==0?douLayoutResId:messageLayoutResId, data);
        this.mContext=context;
    }

    public ExchangeRecordsAdapter(int layoutResId, List<ExchangeRecordsModel> data,Context context,int isDou) {
        super( layoutResId, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordsModel item) {
        // The bean figure is the amount times 100, while the coin text shows the raw amount, so
        // one coin reads as a hundred beans.
        helper.setText(R.id.id_item_message_name,item.getAmount()*100+"豆");
        helper.setTextColor(R.id.id_item_message_name,mContext.getResources().getColor(R.color.white));
        helper.setImageResource(R.id.id_item_message_img,R.drawable.doudou);
        helper.setText(R.id.currencyNum,item.getAmount()+"币");
        helper.setText(R.id.exStatus,"兑换成功");
        helper.setText(R.id.id_item_message_time,item.getNickname());
    }
}
