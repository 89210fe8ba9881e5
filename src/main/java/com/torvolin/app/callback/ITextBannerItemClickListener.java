/*
 * Called with the text and list position of a clicked text banner item.
 */
package com.torvolin.app.callback;

/**
 * 文字轮播点击回调
 */

public interface ITextBannerItemClickListener {

    void onItemClick(String text, int position);

}
