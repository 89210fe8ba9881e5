/*
 * Signals that data changed, without saying which data.
 */
package com.torvolin.app.callback;

public interface OnDataChangeListener {
    void onDataChange();
}
