/*
 * Callbacks the chat screen receives: the greeting with its suggested tags, and the list of answer
 * items for the last question sent.
 */
package com.torvolin.app.activity.message.customerMessage;

import com.torvolin.app.entity.result.CustomerAnswerItem;
import com.torvolin.app.entity.result.CustomerTag;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.ArrayList;

public interface ICustomerMessageView extends IView
{
    void customerTag(CustomerTag customerTag);

    void autoAnswer(ArrayList<CustomerAnswerItem> result);
}
