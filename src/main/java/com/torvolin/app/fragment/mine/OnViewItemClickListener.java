package com.torvolin.app.fragment.mine;

/**
 * Callback for a tap on a list item, given its index.
 */
public interface OnViewItemClickListener {
    /**
     * 当前子项点击事件
     * @param position 索引
     */
    void onItemClick(int position);
}
