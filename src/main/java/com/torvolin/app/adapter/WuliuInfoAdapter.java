/*
 * Adapter that binds order models to the row layout it is given. Its convert sets nothing, so each
 * row appears exactly as the layout inflates.
 */
package com.torvolin.app.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.model.MyOrderModel;

import java.util.List;

public class WuliuInfoAdapter extends BaseQuickAdapter<MyOrderModel> {
    private Context mContext;

    public WuliuInfoAdapter(int layoutResId, List<MyOrderModel> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyOrderModel orderModel) {

    }
}
