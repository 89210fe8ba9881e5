/*
 * Callbacks the presenter calls on the profile screen after a profile load, a follow toggle or a
 * block succeeds.
 */
package com.torvolin.app.activity.personalInfo;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

public interface IPersonalView extends IView {
    void loadUserInfo(MyCenterRlt myCenterRlt);
    void follow(String str, CommonReq commonReq);
    void addBlackid(String str);
}
