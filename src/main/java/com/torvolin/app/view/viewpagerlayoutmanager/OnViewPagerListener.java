package com.torvolin.app.view.viewpagerlayoutmanager;

public interface OnViewPagerListener {

    /**
     *     初始化完成
     */
    void onInitComplete();

    /**
     *     释放监听
     * @param isNext 下一个
     * @param position 位置
     */
    void onPageRelease(boolean isNext,int position);

    /**
     * 选中监听
     */
    void onPageSelected(int position,boolean isBottom);
}
