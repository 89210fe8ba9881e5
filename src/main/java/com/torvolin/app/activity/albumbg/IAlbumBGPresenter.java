/*
 * Contract for the background screen's presenter: load the images for a user id, and submit the
 * chosen background.
 */
package com.torvolin.app.activity.albumbg;

import com.torvolin.app.entity.request.UserInfoEditReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IAlbumBGPresenter extends IPresenter<IAlbumBGView> {

    void backgroundList(String id);

    void myEdit(UserInfoEditReq req);

}
