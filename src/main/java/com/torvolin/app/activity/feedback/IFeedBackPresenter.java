/*
 * Presenter contract for submitting one feedback request.
 */
package com.torvolin.app.activity.feedback;

import com.torvolin.app.entity.request.FeedBackReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IFeedBackPresenter extends IPresenter<IFeedBackView> {

    void feedback(FeedBackReq req);
}
