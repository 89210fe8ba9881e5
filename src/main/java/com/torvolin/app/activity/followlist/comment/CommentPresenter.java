/*
 * Fetches the comment list. myCommentsList wraps SearchInteractor's loader and the request in a
 * LoadDataRunnable and passes it to the base loadData. Each callback runs the base handling first
 * and then reports to the view: with the list on success, or with a failure call on error.
 */
package com.torvolin.app.activity.followlist.comment;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.MessageModel;
import com.torvolin.app.interactor.SearchInteractor;

import java.util.List;

public class CommentPresenter extends AppBasePresenter<ICommentView> implements ICommentPresenter {
    @Override
    public void myCommentsList(CommonReq req) {
        SearchInteractor.MyCommentsListLoader loader = new SearchInteractor.MyCommentsListLoader();
        loadData(new LoadDataRunnable<CommonReq, List<MessageModel>>(this, loader, req) {
            @Override
            public void onPreCall() {
                // The start-task flag is set before the base pre-call, so that call already sees
                // it.
                setStartTask(true);
                super.onPreCall();
            }

            @Override
            public void onSuccess(List<MessageModel> object) {
                super.onSuccess(object);
                // The view gets the list exactly as it arrived, including null.
                getView().myCommentsList(object);
            }

            @Override
            public void onError(Throwable e) {
                // After the base handling the view stops its indicators and keeps its page.
                super.onError(e);
                getView().myCommentsListFailed();
            }
        });
    }
}
