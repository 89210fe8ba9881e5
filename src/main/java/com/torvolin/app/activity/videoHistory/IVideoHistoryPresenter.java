/*
 * Presenter contract: given a search request, fetch one page of the user's viewed-video history.
 */
package com.torvolin.app.activity.videoHistory;

import com.torvolin.app.entity.request.SearchReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IVideoHistoryPresenter extends IPresenter<IVideoHistoryView> {
    /**
     * 历史浏览
     */
    void getVideoHistory(SearchReq req);
}
