/*
 * Reports a clicked support item's data string and its position.
 */
package com.torvolin.app.callback;

public interface OnSuportItemClickListener {
    void onSuportItemClick(String data, int pos);
}
