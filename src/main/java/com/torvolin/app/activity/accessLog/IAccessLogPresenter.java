/*
 * Contract through which the access-log screen asks for a page of entries and toggles following a
 * user.
 */
package com.torvolin.app.activity.accessLog;

import com.torvolin.app.entity.request.CommonReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IAccessLogPresenter extends IPresenter<IAccessLogView> {

    void getAccessLog(CommonReq commonReq);

    void follow(CommonReq commonReq);
}
