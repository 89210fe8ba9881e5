/*
 * Binds red packet record rows in one of two modes chosen by funcType at construction. In mode 0
 * the amount is shown as given, with the unit "元" and a white name. Any other value truncates the
 * amount to a whole number and shows it with "豆" and the theme colour. Both modes load the
 * record's icon and show its creation time.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.model.RedPacketRecordsModel;
import com.torvolin.app.utils.ImageLoader;

import java.util.List;

public class RedPacketRecordsAdapter extends BaseQuickAdapter<RedPacketRecordsModel> {

    private Context mContext;
    /**
     * Read by convert; no setter exists, so it is fixed for the adapter's lifetime.
     */
    private int funcType = 0;

    /**
     * @param funcType 非0时使用 layoutResId1
     */
    public RedPacketRecordsAdapter(int layoutResId, int layoutResId1, List<RedPacketRecordsModel> data, Context mContext, int funcType) {
        // The layout is picked by funcType, which is also kept for convert.
        super(funcType != 0 ? layoutResId1 : layoutResId, data);
        this.mContext = mContext;
        this.funcType = funcType;
    }

    /**
     * @param funcType 0显示元, 非0显示豆
     */
    public RedPacketRecordsAdapter(int layoutResId, List<RedPacketRecordsModel> data, Context mContext, int funcType) {
        // This overload always uses the one layout it is given, whatever funcType is.
        super(layoutResId, data);
        this.mContext = mContext;
        this.funcType = funcType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketRecordsModel item) {
        if (funcType == 0) {
            helper.setText(R.id.id_item_message_name, item.getMobile());
            helper.setText(R.id.exStatus, "元");
            helper.setTextColor(R.id.id_item_message_name, mContext.getResources().getColor(R.color.white));

            helper.setText(R.id.currencyNum, item.getMoney());
        } else {
            helper.setText(R.id.id_item_message_name, item.getMobile());
            helper.setText(R.id.exStatus, "豆");
            helper.setTextColor(R.id.id_item_message_name, mContext.getResources().getColor(R.color.theme));
            try {
                // Parsing as a double and casting drops the fraction, so "12.8" shows 12. If
                // parsing fails, nothing is written to currencyNum.
                int num = (int) Double.parseDouble(item.getMoney());
                helper.setText(R.id.currencyNum, "" + num);
            } catch (Exception e) {
            }
        }
        ImageLoader.loadImage(mContext, item.getMake_money_icon(), (ImageView) helper.getView(R.id.id_item_message_img));
        helper.setText(R.id.id_item_message_time, item.getCreated());
    }
}
