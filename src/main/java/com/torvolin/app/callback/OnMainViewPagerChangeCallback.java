/*
 * Reports the position that the main view pager changed to.
 */
package com.torvolin.app.callback;

public interface OnMainViewPagerChangeCallback {
    void OnMainViewPagerChange(int pos);
}
