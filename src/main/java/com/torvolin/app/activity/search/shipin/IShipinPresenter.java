/*
 * Presenter contract that takes a SearchReq and asks for one page of videos.
 */
package com.torvolin.app.activity.search.shipin;

import com.torvolin.app.entity.request.SearchReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IShipinPresenter extends IPresenter<IShipinView> {
    void getVideoList(SearchReq req);
}
