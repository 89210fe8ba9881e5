/*
 * Success callbacks for the edit-profile requests: profile data, an upload token string, and the
 * edit response.
 */
package com.torvolin.app.activity.edituserinfo;

import com.torvolin.app.entity.result.MyCenterRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

public interface IEditUserInfoView extends IView {

    void loadUserInfo(MyCenterRlt myCenterRlt);

    void uploadToken(String uploadToken);

    void myEdit(String aVoid);
}
