// Stand-in for AlertView (com.bigkoo.alertview) OnItemClickListener, which no registry serves.
package com.bigkoo.alertview;

/**
 * Told which button of an AlertView was tapped: the index among the destructive buttons followed
 * by the other buttons, or -1 for cancel.
 */
public interface OnItemClickListener {
    void onItemClick(Object alertView, int position);
}
