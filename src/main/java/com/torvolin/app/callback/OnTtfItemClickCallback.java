/*
 * Reports the list position of a clicked Ttf item.
 */
package com.torvolin.app.callback;

public interface OnTtfItemClickCallback {
    void onTtfItemClickCallback(int pos);
}
