package com.torvolin.app.activity.message.sysMessage;

import com.torvolin.app.entity.request.CommonReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

/**
 * 消息
*/
public interface ISystemMessagePresenter extends IPresenter<ISystemMessageView> {

    /**
     * 系统消息接口
     *
     * @param commonReq
     */
    void msgList(CommonReq commonReq);
}
