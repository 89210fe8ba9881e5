/*
 * Shows VideoItem entries as grid cells in the item_gridvideo3 layout, which adds an author
 * nickname and a like count to the cover, text and avatar. onBindData sets every text view on each
 * bind, using fixed placeholders for empty values, so a reused cell never keeps stale text. A tap
 * on the cell reports the bound position to an optional listener.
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

public class GridVideo3Adapter extends BaseRvAdapter<VideoItem, GridVideo3Adapter.GridVideoViewHolder> {

    private OnViewItemClickListener onViewItemClickListener;

    public void setOnViewItemClickListener(OnViewItemClickListener onViewItemClickListener) {
        this.onViewItemClickListener = onViewItemClickListener;
    }

    public GridVideo3Adapter(Context context, List<VideoItem> data) {
        super(context, data);
    }

    @Override
    protected void onBindData(GridVideoViewHolder holder, VideoItem item, int position) {
        new PicassoImageHelper(getContext()).displayImage(item.getCover(), holder.ivCover);
        holder.tvContent.setText(TextUtils.isEmpty(item.getContent()) ? "这家伙什么也没有留下..." : item.getContent());
        // Same avatar rule as GridVideo2Adapter: an empty value, or one containing "null", falls
        // back to the launcher icon.
        if (!TextUtils.isEmpty(item.getHeadpic()) && !item.getHeadpic().contains("null")) {
            new PicassoImageHelper(getContext()).displayImage(item.getHeadpic(), holder.ivHead);
        } else {
            holder.ivHead.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher_app));
        }
        // A null or empty nickname shows a fixed placeholder text.
        if (TextUtils.isEmpty(item.getNickname())) {
            holder.tv_nickName.setText("懒人...");
        } else {
            holder.tv_nickName.setText(item.getNickname());
        }
        // Likes arrives as a string and is shown as is only when it parses to a positive number.
        // For example, "12" shows 12, while "0" or an empty value shows 99. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException during the bind.
        if (!TextUtils.isEmpty(item.getLikes()) && Integer.parseInt(item.getLikes()) > 0) {
            holder.tv_likes.setText(item.getLikes());
        } else {
            holder.tv_likes.setText("99");
        }
        // The position passed to the listener is the one this cell was bound with.
        holder.itemView.setOnClickListener(v -> {
            if (onViewItemClickListener != null){
                onViewItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public GridVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_gridvideo3, parent, false);
        return new GridVideoViewHolder(view);
    }

    public class GridVideoViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_cover)
        RoundedImageView ivCover;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_nickName)
        TextView tv_nickName;
        @BindView(R.id.tv_likes)
        TextView tv_likes;


        public GridVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
