/*
 * Binds a user's videos into a RecyclerView grid of covers and like counts. A canEdit flag
 * switches taps between the item-click listener and toggling the video's id in the ids list. A
 * check icon shows only in edit mode and reflects membership in ids. Long presses go to their own
 * listener in either mode. The holder's fields are set by
 * VideoShowAdapter$VideoShowViewHolder_ViewBinding from the @BindView ids.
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
import com.torvolin.app.fragment.mine.OnViewItemClickListener;
import com.torvolin.app.fragment.mine.OnViewItemLongClickListener;
import com.torradex.app.basic.androidboot.utils.PicassoImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a user's videos: cover and like count. In edit mode (setCanEdit(true)) a tap selects or
 * unselects a video instead of opening it; getIds() holds the ids of the selected videos, as
 * strings, in the order picked. A long press reports the position.
 */
public class VideoShowAdapter extends BaseRvAdapter<VideoItem, VideoShowAdapter.VideoShowViewHolder> {

    /**
     * Ids of the selected videos as strings, kept in the order they were picked. getIds returns
     * this same list, not a copy.
     */
    private final List<String> ids = new ArrayList<>();
    private boolean canEdit;
    private OnViewItemClickListener onViewItemClickListener;
    private OnViewItemLongClickListener onViewItemLongClickListener;

    public VideoShowAdapter(Context context, List<VideoItem> datas) {
        super(context, datas);
    }

    public void setOnViewItemClickListener(OnViewItemClickListener onViewItemClickListener) {
        this.onViewItemClickListener = onViewItemClickListener;
    }

    public void setOnViewItemLongClickListener(OnViewItemLongClickListener onViewItemLongClickListener) {
        this.onViewItemLongClickListener = onViewItemLongClickListener;
    }

    /** Turns selection mode on or off; call notifyDataSetChanged to redraw. */
    public void setCanEdit(boolean canEdit) {
        // The ids list is not cleared here, so earlier choices survive leaving and re-entering
        // edit mode.
        this.canEdit = canEdit;
    }

    public List<String> getIds() {
        return ids;
    }

    @Override
    protected void onBindData(final VideoShowViewHolder holder, final VideoItem item, final int position) {
        new PicassoImageHelper(getContext()).displayImage(item.getCover(), holder.ivCover);
        holder.tvLikes.setText(item.getLikes());
        // The id is turned into a string so that contains and remove compare it with the stored
        // entries.
        final String id = String.valueOf(item.getId());
        holder.ivChecked.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        holder.ivChecked.setImageResource(ids.contains(id) ? R.drawable.icon_check_s : R.drawable.icon_check_d);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEdit) {
                    // remove returns false when the id is absent, so one tap adds and the next
                    // removes. For example, tapping id 7 twice gives ["7"] and then [].
                    if (!ids.remove(id)) {
                        ids.add(id);
                    }
                    // Redraws only the tapped cell to update its check icon.
                    notifyItemChanged(position);
                } else if (onViewItemClickListener != null) {
                    onViewItemClickListener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed only when a listener is set.
                if (onViewItemLongClickListener != null) {
                    onViewItemLongClickListener.onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public VideoShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_video_show, parent, false);
        return new VideoShowViewHolder(view);
    }

    public class VideoShowViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_likes)
        TextView tvLikes;
        @BindView(R.id.iv_check)
        ImageView ivChecked;

        public VideoShowViewHolder(View itemView) {
            super(itemView);
        }
    }
}
