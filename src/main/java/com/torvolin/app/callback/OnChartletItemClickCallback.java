/*
 * Reports the list position of a clicked chartlet item.
 */
package com.torvolin.app.callback;

public interface OnChartletItemClickCallback {
    void OnChartletItemClick(int pos);
}
