/*
 * Binds each RecordModel's title, creation time, type and status into one record row whose layout
 * id comes from the caller. The status view is also marked selected when isSuccess is true, so the
 * layout can style successful records differently.
 */
package com.torvolin.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvolin.app.R;
import com.torvolin.app.model.RecordModel;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordModel> {
    public RecordAdapter(int layoutResId, List<RecordModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordModel item) {
        helper.setText(R.id.id_item_record_num, item.getTitle());
        helper.setText(R.id.id_item_record_time, item.getCreateTime());
        helper.setText(R.id.id_item_record_type, item.getType());
        helper.setText(R.id.id_item_record_status, item.getStatus());
        helper.getView(R.id.id_item_record_status).setSelected(item.isSuccess());
    }
}
