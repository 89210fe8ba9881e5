/*
 * Loads data for the customer-service screen and passes it to ICustomerMessageView. customerTag
 * fetches the greeting and suggested tags with a CustomerTagLoader. autoAnswer sends a question
 * with an AutoAnswerLoader and gets back a list of answer items. Each method wraps its loader and
 * request in a LoadDataRunnable for the inherited loadData, and on success forwards the result to
 * the view method of the same name.
 */
package com.torvolin.app.activity.message.customerMessage;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.AAndQReq;
import com.torvolin.app.entity.result.CustomerAnswerItem;
import com.torvolin.app.entity.result.CustomerTag;
import com.torvolin.app.interactor.MessageInteractor;

import java.util.ArrayList;

public class CustomerMessagePresenter extends AppBasePresenter<ICustomerMessageView> implements ICustomerMessagePresenter
{
    @Override
    public void customerTag(AAndQReq aAndQReq)
    {
        MessageInteractor.CustomerTagLoader loader=new MessageInteractor.CustomerTagLoader();
        loadData(new LoadDataRunnable<AAndQReq,CustomerTag>(this,loader,aAndQReq){
            @Override
            public void onSuccess(CustomerTag customerTag) {
                super.onSuccess(customerTag);
                getView().customerTag(customerTag);
            }

            // Errors get only the base handling; the view is not called, so it keeps its current
            // state.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void autoAnswer(AAndQReq aAndQReq) {
        MessageInteractor.AutoAnswerLoader loader=new MessageInteractor.AutoAnswerLoader();
        loadData(new LoadDataRunnable<AAndQReq,ArrayList<CustomerAnswerItem>>(this,loader,aAndQReq){
            @Override
            public void onSuccess(ArrayList<CustomerAnswerItem> customerAnswerItems) {
                super.onSuccess(customerAnswerItems);
                getView().autoAnswer(customerAnswerItems);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }
}
