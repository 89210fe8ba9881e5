// Stand-in for Matisse (com.zhihu.matisse) OnCheckedListener, which no registry serves.
package com.zhihu.matisse.listener;

/**
 * Told when the "original image" box changes.
 */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
