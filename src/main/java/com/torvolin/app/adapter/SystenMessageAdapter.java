/*
 * Fills each row of a BaseQuickAdapter list with a MessageModel's title, time and message text,
 * using the layout resource passed to the constructor.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.model.MessageModel;

import java.util.List;

public class SystenMessageAdapter extends BaseQuickAdapter<MessageModel> {
    private Context mContext;

    public SystenMessageAdapter(Context context, List<MessageModel> data, int layout) {
        super(layout, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageModel json) {
        helper.setText(R.id.title, json.getTitle());
        helper.setText(R.id.time, json.getTime());
        // The message is parsed as HTML, so markup in it shows as styled text rather than raw
        // tags.
        helper.setText(R.id.content, Html.fromHtml(json.getMessage()));
    }
}
