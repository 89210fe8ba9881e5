/*
 * Passes the file path of the chartlet the user chose.
 */
package com.torvolin.app.callback;

public interface OnChartletSelectCallback {
    void onChartletSelect(String path);
}
