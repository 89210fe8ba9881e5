/*
 * Reports the new page index of the index view pager.
 */
package com.torvolin.app.callback;

public interface OnIndexViewPagerPageChangeCallback {
    void onIndexViewPagerPageChange(int pager);
}
