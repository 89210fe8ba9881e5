/*
 * Declares the customer-service calls: fetching a CustomerTag and a list of automatic answers,
 * both driven by the same AAndQReq.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.entity.request.AAndQReq;
import com.torvolin.app.entity.result.CustomerAnswerItem;
import com.torvolin.app.entity.result.CustomerTag;
import com.torradex.app.basic.androidboot.mvp.IInteractor;

import java.io.IOException;
import java.util.ArrayList;

public interface IMessageInteractor extends IInteractor {
    ApiResult<CustomerTag> customerTag(AAndQReq aAndQReq) throws IOException, BizException;
    ApiResult<ArrayList<CustomerAnswerItem>> autoAnswer(AAndQReq aAndQReq) throws IOException, BizException;


    /**
     * build is typed as the concrete MessageInteractor and makes a new anonymous subclass on each
     * call.
     */
    class Factory {
        public static MessageInteractor build() {
            return new MessageInteractor() {
            };
        }
    }
}
