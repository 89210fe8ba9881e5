package com.torvolin.app.fragment.mine;

/**
 * Callback for a long press on a list item, given its index.
 */
public interface OnViewItemLongClickListener {
    /**
     * 当前子项长按事件
     * @param position 索引
     */
    void onItemLongClick(int position);
}
