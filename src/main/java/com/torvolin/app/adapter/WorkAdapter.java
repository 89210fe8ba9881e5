/*
 * Binds a list of mixed objects into grid cells inflated from item_gridvideo. BaseRvAdapter owns
 * the list and calls onBindData for each position, and BaseRvViewHolder binds each holder's views.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.entity.result.VideoItem;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import java.util.List;

/**
 * Grid of works. A VideoItem shows its cover and caption; any other item shows as text.
 */
public class WorkAdapter extends BaseRvAdapter<Object, WorkAdapter.WorkViewHolder> {

    public WorkAdapter(Context context, List<Object> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindData(WorkViewHolder holder, Object data, int position) {
        // Holders are recycled, so the other branch clears the cover image; without that, a text
        // cell could keep the picture of an earlier VideoItem.
        if (data instanceof VideoItem) {
            VideoItem item = (VideoItem) data;
            // A new PicassoImageHelper is created on every bind, using the adapter's context.
            new PicassoImageHelper(getContext()).displayImage(item.getCover(), holder.ivCover);
            holder.tvContent.setText(item.getContent());
        } else {
            holder.ivCover.setImageDrawable(null);
            // String.valueOf turns a null item into the text "null" instead of throwing.
            holder.tvContent.setText(String.valueOf(data));
        }
    }

    @Override
    public WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the cell itself; the parent is
        // passed only so the layout's params apply.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_gridvideo, parent, false);
        return new WorkViewHolder(view);
    }

    public class WorkViewHolder extends BaseRvViewHolder {
        /**
         * Bound fields must not be private, because ButterKnife's generated binder assigns them
         * directly.
         */
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public WorkViewHolder(View itemView) {
            super(itemView);
        }
    }
}
