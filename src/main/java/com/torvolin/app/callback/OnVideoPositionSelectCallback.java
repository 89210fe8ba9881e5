/*
 * Reports a selected minimum time and maximum time, plus the video's total time.
 */
package com.torvolin.app.callback;

public interface OnVideoPositionSelectCallback {
    void onVideoPositonSelect(int minTime, int maxTime, int videoTime);
}
