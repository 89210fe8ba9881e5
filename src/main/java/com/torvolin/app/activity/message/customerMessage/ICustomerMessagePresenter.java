/*
 * Requests the chat screen can make: fetching the greeting and suggested tags, and asking for
 * automatic answers to a question.
 */
package com.torvolin.app.activity.message.customerMessage;

import com.torvolin.app.entity.request.AAndQReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface ICustomerMessagePresenter extends IPresenter<ICustomerMessageView>
{
    void customerTag(AAndQReq aAndQReq);
    void autoAnswer(AAndQReq aAndQReq);
}
