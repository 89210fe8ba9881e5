/*
 * Forwards two calls for IMessageInteractor to ApiService: fetching the tag data for a uid, and
 * requesting automatic answers to a question. Each method returns the ApiResult from the inherited
 * execute unchanged. The two loaders get an interactor from IMessageInteractor.Factory.build() and
 * unwrap that result with getData().
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.api.ApiService;
import com.torvolin.app.base.AppBaseInteractor;
import com.torvolin.app.base.DataLoader;
import com.torvolin.app.entity.request.AAndQReq;
import com.torvolin.app.entity.result.CustomerAnswerItem;
import com.torvolin.app.entity.result.CustomerTag;

import java.io.IOException;
import java.util.ArrayList;

public class MessageInteractor extends AppBaseInteractor implements IMessageInteractor {

    private static final String TAG = "MessageInteractor";

    @Override
    public ApiResult<CustomerTag> customerTag(AAndQReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().customerTag(req.getUid()));
    }

    @Override
    public ApiResult<ArrayList<CustomerAnswerItem>> autoAnswer(AAndQReq req) throws IOException, BizException {
        // The uid and question text are the only inputs, and the answers come back as a list of
        // CustomerAnswerItem.
        return execute(ApiService.Factory.build().autoAnswer(req.getUid(),req.getQuestion()));
    }


    public static class AutoAnswerLoader extends DataLoader<AAndQReq, ArrayList<CustomerAnswerItem>, ApiResult<ArrayList<CustomerAnswerItem>>> {
        @Override
        public ArrayList<CustomerAnswerItem> loadDataFromNetwork(AAndQReq req) throws Throwable {
            return IMessageInteractor.Factory.build().autoAnswer(req).getData();
        }
    }

    public static class CustomerTagLoader extends DataLoader<AAndQReq, CustomerTag, ApiResult<CustomerTag>> {
        @Override
        public CustomerTag loadDataFromNetwork(AAndQReq req) throws Throwable {
            // customerTag reads only the uid, so any question set on the same request has no
            // effect on this call.
            return IMessageInteractor.Factory.build().customerTag(req).getData();
        }
    }
}
