/*
 * Shows VideoItem entries as grid cells in the item_gridvideo layout, each with a cover image, a
 * text line and an avatar. onBindData loads both images by URL through PicassoImageHelper and
 * falls back to placeholder content when fields are empty. A tap on the whole cell reports its
 * position to an optional listener.
 */
package com.torvolin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvolin.app.R;
import com.torvolin.app.base.BaseRvAdapter;
import com.torvolin.app.base.BaseRvViewHolder;
import com.torvolin.app.entity.result.VideoItem;
import com.torvolin.app.fragment.mine.OnViewItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import java.util.List;

public class GridVideo2Adapter extends BaseRvAdapter<VideoItem, GridVideo2Adapter.GridVideoViewHolder> {

    private OnViewItemClickListener onViewItemClickListener;

    public void setOnViewItemClickListener(OnViewItemClickListener onViewItemClickListener) {
        this.onViewItemClickListener = onViewItemClickListener;
    }

    public GridVideo2Adapter(Context context, List<VideoItem> data) {
        super(context, data);
    }

    @Override
    protected void onBindData(GridVideoViewHolder holder, VideoItem item, int position) {
        new PicassoImageHelper(getContext()).displayImage(item.getCover(), holder.ivCover);
        // Null or empty content shows a fixed placeholder text instead of a blank line.
        holder.tvContent.setText(TextUtils.isEmpty(item.getContent()) ? "懒人..." : item.getContent());
        // An avatar URL counts as missing when it is empty or contains the text "null" anywhere,
        // for example a value ending in "/null". In that case the app launcher icon is drawn,
        // which also replaces any avatar left over from an earlier bind.
        if (!TextUtils.isEmpty(item.getHeadpic()) && !item.getHeadpic().contains("null")) {
            new PicassoImageHelper(getContext()).displayImage(item.getHeadpic(), holder.ivHead);
        } else {
            holder.ivHead.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher_app));
        }
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives the bound position.
        holder.itemView.setOnClickListener(v -> {
            if (onViewItemClickListener != null){
                onViewItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public GridVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_gridvideo, parent, false);
        return new GridVideoViewHolder(view);
    }

    public class GridVideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_cover)
        RoundedImageView ivCover;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_head)
        ImageView ivHead;


        public GridVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
