// Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base) BaseQuickAdapter, which no registry serves.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over the caller's own list (kept by reference, so the caller adds to and clears it and
 * then notifies). Rows are bound by {@link #convert}. It can show one header view above the rows
 * and, once load-more is opened, a loading footer: binding the footer asks the listener for the
 * next page once, until {@link #notifyDataChangedAfterLoadMore} ends that request.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_LOADING = 0x222;

    protected Context mContext;

    private final int layoutResId;
    private final List<T> data;
    private View headerView;
    private int pageSize = Integer.MAX_VALUE;
    private boolean loadMoreEnable;
    private boolean nextLoadEnable;
    private boolean loading;
    private RequestLoadMoreListener loadMoreListener;
    private OnRecyclerViewItemClickListener itemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    /**
     * The library's version turns on a fade-in for rows as they are first shown.
     */
    public void openLoadAnimation() {
        // Rows appear without an animation.
    }

    public void openLoadMore(int pageSize, boolean enable) {
        this.pageSize = pageSize;
        this.loadMoreEnable = enable;
        this.nextLoadEnable = enable;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Ends the pending load; {@code isNextLoad} false means no further page is asked for. */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        nextLoadEnable = isNextLoad;
        loading = false;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Puts {@code header} above the rows, in place of any earlier header; null is ignored. */
    public void addHeaderView(View header) {
        if (header == null) {
            return;
        }
        headerView = header;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    private int dataCount() {
        return data == null ? 0 : data.size();
    }

    private boolean showLoading() {
        return loadMoreEnable && nextLoadEnable && loadMoreListener != null && dataCount() >= pageSize;
    }

    @Override
    public int getItemCount() {
        return headerCount() + dataCount() + (showLoading() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        if (position - headerCount() < dataCount()) {
            return TYPE_ITEM;
        }
        return TYPE_LOADING;
    }

    private boolean isFullSpan(int viewType) {
        return viewType == TYPE_HEADER || viewType == TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_HEADER) {
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(box);
        }
        if (viewType == TYPE_LOADING) {
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            box.addView(new ProgressBar(mContext), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new BaseViewHolder(box);
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_HEADER) {
            FrameLayout box = (FrameLayout) holder.itemView;
            if (headerView.getParent() != box) {
                ViewParent parent = headerView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(headerView);
                }
                box.removeAllViews();
                box.addView(headerView);
            }
            return;
        }
        if (viewType == TYPE_LOADING) {
            if (!loading) {
                loading = true;
                // Posted so the listener may notify the adapter outside of this layout pass.
                handler.post(() -> {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMoreRequested();
                    }
                });
            }
            return;
        }
        final BaseViewHolder helper = (BaseViewHolder) holder;
        if (itemClickListener != null) {
            helper.itemView.setOnClickListener(v -> {
                int dataPosition = helper.getLayoutPosition() - headerCount();
                if (itemClickListener != null && dataPosition >= 0 && dataPosition < dataCount()) {
                    itemClickListener.onItemClick(v, dataPosition);
                }
            });
        }
        convert(helper, data.get(position - headerCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFullSpan(getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    return old != null ? old.getSpanSize(position) : 1;
                }
            });
        }
    }
}
