/*
 * Reports a delete request for the item at the given path.
 */
package com.torvolin.app.callback;

public interface OnDeleteClickListener {
    void onDeleteClick(String path);
}
