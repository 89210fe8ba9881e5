/*
 * Contract for the edit-profile presenter: load profile data, get an upload token, and submit
 * edits.
 */
package com.torvolin.app.activity.edituserinfo;

import com.torvolin.app.entity.request.UserInfoEditReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IEditUserInfoPresenter extends IPresenter<IEditUserInfoView> {

    void loadUserInfo(String uid);

    void uploadToken(String uid);

    void myEdit(UserInfoEditReq req);

}
