/*
 * Fills each record row from a RecordModel through BaseQuickAdapter, which inflates the layout id
 * given to the constructor and calls convert for each bound row; the title, creation time, type
 * and status go into the four text views with these ids.
 */
package com.torvolin.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.model.RecordModel;

import java.util.List;

public class AllRecordAdapter extends BaseQuickAdapter<RecordModel> {
    public AllRecordAdapter(int layoutResId, List<RecordModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordModel item) {
        helper.setText(R.id.id_item_record_num,item.getTitle());
        helper.setText(R.id.id_item_record_time,item.getCreateTime());
        helper.setText(R.id.id_item_record_type,item.getType());
        helper.setText(R.id.record_num,item.getStatus());
    }
}
