/*
 * Reports the start and end values chosen for a chartlet on video.
 */
package com.torvolin.app.callback;

public interface OnChartletVideoPositionCallback {
    void onChartletVideoPosition(int start, int end);
}
