/*
 * Shows RecordModel entries as rows inflated from item_record_list, filling in the title, creation
 * time, type and status text. The status is coloured green for successful records and red for all
 * others. BaseRvAdapter supplies the context and the model list and drives onCreateViewHolder and
 * onBindData. The holder's views are attached through its @BindView fields. A DoFocus callback can
 * be stored and read back through its setter and getter.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.torvolin.app.entity.result.RecordModel;

import java.util.List;

public class RecordItemAdapter extends BaseRvAdapter<RecordModel, RecordItemAdapter.CommentViewHolder> {

    private DoFocus doFocus;
    /**
     * Field initializers run after the super constructor, so getContext() here depends on
     * BaseRvAdapter having stored the context by then. Each drawable is loaded once per adapter.
     */
    Drawable dwzfb = ContextCompat.getDrawable(getContext(), R.mipmap.icon_zhifubao);
    Drawable dwwx = ContextCompat.getDrawable(getContext(), R.mipmap.icon_weixin);

    public DoFocus getDoFocus() {
        return doFocus;
    }

    public void setDoFocus(DoFocus doFocus) {
        this.doFocus = doFocus;
    }

    public RecordItemAdapter(Context context, List<RecordModel> models) {
        super(context, models);
        // Bounds are set in the constructor body because the field initializers that load the
        // drawables have already run at this point. Each drawable gets its minimum width and
        // height.
        dwzfb.setBounds(0, 0, dwzfb.getMinimumWidth(), dwzfb.getMinimumHeight());
        dwwx.setBounds(0, 0, dwwx.getMinimumWidth(), dwwx.getMinimumHeight());
    }

    @Override
    protected void onBindData(CommentViewHolder holder, final RecordModel model, int position) {

        holder.id_num.setText(model.getTitle());
        holder.id_time.setText(model.getCreate_time());
        holder.id_type.setText(model.getType());
        holder.id_status.setText(model.getStatus());

        // The colour is set in both branches because holders are reused. For example, a failed
        // record bound to a holder last used for a successful one would otherwise stay green.
        if (model.isSuccess()) {
            holder.id_status.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
        } else {
            holder.id_status.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        }

    }

    public class CommentViewHolder extends BaseRvViewHolder {

        @BindView(R.id.id_status)
        TextView id_status;

        @BindView(R.id.id_num)
        TextView id_num;

        @BindView(R.id.id_time)
        TextView id_time;

        @BindView(R.id.id_type)
        TextView id_type;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecordItemAdapter.CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_record_list, parent, false);
        return new RecordItemAdapter.CommentViewHolder(itemView);
    }

    public interface DoFocus {
        void doFocus(NoFollowListRlt model);
    }

}
