/*
 * Reports the message model of a clicked message item.
 */
package com.torvolin.app.callback;

import com.torvolin.app.model.MessageModel;

public interface OnMessageItemClickListener {
    void onMessageItemClick(MessageModel messageModel);
}
