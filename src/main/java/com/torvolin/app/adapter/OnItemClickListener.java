/*
 * Single-method callback through which an implementer is told the int position of a clicked item.
 */
package com.torvolin.app.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
