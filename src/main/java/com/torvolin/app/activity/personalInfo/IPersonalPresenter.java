/*
 * Declares the profile screen's three presenter requests: load a user's profile, toggle following
 * them, and block them.
 */
package com.torvolin.app.activity.personalInfo;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.SearchReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IPersonalPresenter extends IPresenter<IPersonalView> {
    void loadUserInfo(SearchReq searchReq);
    void follow(CommonReq commonReq);
    void addBlackid(CommonReq commonReq);
}
