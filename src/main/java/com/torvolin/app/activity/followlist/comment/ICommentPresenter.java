/*
 * Presenter contract for the comment page: a single call that requests the page of comments the
 * request describes.
 */
package com.torvolin.app.activity.followlist.comment;

import com.torvolin.app.entity.request.CommonReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface ICommentPresenter extends IPresenter<ICommentView> {
    void myCommentsList(CommonReq req);
}
