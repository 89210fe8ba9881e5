/*
 * Single-method callback through which an implementer is told the int position of a clicked child
 * view.
 */
package com.torvolin.app.adapter;

public interface OnItemChildClickListener {
    void onItemChildClick(int position);
}
