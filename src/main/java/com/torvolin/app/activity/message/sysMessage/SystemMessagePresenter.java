/*
 * Loads system messages for the screen. msgList wraps a SearchInteractor.MsgListLoader and the
 * request in a LoadDataRunnable and passes it to the inherited loadData. On success the result
 * list goes straight to the view's msgList. On error only the base onError is called.
 */
package com.torvolin.app.activity.message.sysMessage;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.MessageModel2;
import com.torvolin.app.interactor.SearchInteractor;

import java.util.List;

/**
 * 消息
 */
public class SystemMessagePresenter extends AppBasePresenter<ISystemMessageView> implements ISystemMessagePresenter {
    /**
     * 系统消息接口
     *
     * @param commonReq
     */
    @Override
    public void msgList(CommonReq commonReq) {
        SearchInteractor.MsgListLoader loader = new SearchInteractor.MsgListLoader();
        LoadDataRunnable<CommonReq, List<MessageModel2>> loadDataRunnable = new LoadDataRunnable<CommonReq, List<MessageModel2>>(this, loader, commonReq) {
            @Override
            public void onSuccess(List<MessageModel2> data) {
                super.onSuccess(data);
                getView().msgList(data);
            }

            @Override
            public void onError(Throwable tr) {
                super.onError(tr);
            }
        };
        loadData(loadDataRunnable);
    }
}
