/*
 * Contract for the app's shared session state: two token strings plus LoginInfo,
 * RedEnvelopeConfig, UserBean and MyCenterRlt, each with a getter and a setter. Factory.build
 * creates nothing; it returns the object held by MyApplication, so every caller reads and writes
 * the same state.
 */
package com.torvolin.app.common;

import com.torvolin.app.MyApplication;
import com.torvolin.app.bean.UserBean;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.entity.result.RedEnvelopeConfig;

public interface IAppState {
    class Factory {
        public static IAppState build() {
            return ((MyApplication)MyApplication.getInstance()).getAppState();
        }
    }

    String getToken();
    void setToken(String token);

    String getQiniuTokenImg();
    void setQiniuTokenImg(String qiniuTokenImg);
    String getQiniuTokenVideo();
    void setQiniuTokenVideo(String qiniuTokenVideo);

    LoginInfo getLoginInfo();
    void setLoginInfo(LoginInfo loginInfo);

    RedEnvelopeConfig getRedEnvelopeConfig();
    void setRedEnvelopeConfig(RedEnvelopeConfig redEnvelopeConfig);


    UserBean getCurUserBean();
    void setCurUserBean(UserBean userBean);

    MyCenterRlt getMyCenterRlt();
    void setMyCenterRlt(MyCenterRlt myCenterRlt);
}
