/*
 * Sends a feedback request through MineInteractor's feedback loader, wrapped in a LoadDataRunnable
 * and passed to loadData. On success, the string result goes to the view's feedback callback.
 * Failures go only to the base error handling.
 */
package com.torvolin.app.activity.feedback;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.FeedBackReq;
import com.torvolin.app.interactor.MineInteractor;

public class FeedBackPresenter extends AppBasePresenter<IFeedBackView> implements IFeedBackPresenter {

    @Override
    public void feedback(FeedBackReq req) {
        MineInteractor.FeedbackLoader dataLoader =
                new MineInteractor.FeedbackLoader();
        this.loadData(new LoadDataRunnable<FeedBackReq, String>(this, dataLoader, req) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                getView().feedback(result);
            }

            @Override
            public void onError(Throwable e) {
                // Only delegates, so a failed submit leaves the screen open without a view
                // callback.
                super.onError(e);
            }

        });
    }
}
