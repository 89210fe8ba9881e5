package com.torvolin.app.fragment.mine;

/**
 * Callback for a list item's share action, given its index.
 */
public interface OnViewItemShareClickListener {
    /**
     * 当前子项分享点击事件
     * @param position 索引
     */
    void onItemShareClick(int position);
}
