/*
 * Lets the presenter hand a loaded page of system messages back to the screen.
 */
package com.torvolin.app.activity.message.sysMessage;

import com.torvolin.app.entity.result.MessageModel2;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

/**
 * 消息
*/
public interface ISystemMessageView extends IView {

    void msgList(List<MessageModel2> list);
}
