package com.torvolin.app.activity.followlist.comment;

import com.torvolin.app.entity.result.MessageModel;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

/**
 * View contract: it receives one page of comments, which may be null.
 */
public interface ICommentView extends IView {
    void myCommentsList(List<MessageModel> list);

    /** The page's request failed; the rows shown stay. */
    void myCommentsListFailed();
}
