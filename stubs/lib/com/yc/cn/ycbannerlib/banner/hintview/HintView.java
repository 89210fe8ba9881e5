// Stand-in for YCBanner (com.yc.cn.ycbannerlib) HintView, which no registry serves.
package com.yc.cn.ycbannerlib.banner.hintview;

/**
 * The page indicator of a BannerView.
 */
public interface HintView {

    /** Builds the marks for {@code length} pages, laid out by {@code gravity} (0 left, 1 centre, 2 right). */
    void initView(int length, int gravity);

    void setCurrent(int current);
}
