/*
 * In-memory holder for the IAppState values: two tokens plus LoginInfo, RedEnvelopeConfig,
 * UserBean and MyCenterRlt. Every accessor reads or writes a plain field with no persistence or
 * synchronization, so each value is null until set and lasts only as long as this object. Callers
 * reach the shared instance through IAppState.Factory.build, which gets it from MyApplication.
 */
package com.torvolin.app.common;

import com.torvolin.app.bean.UserBean;
import com.torvolin.app.entity.LoginInfo;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.entity.result.RedEnvelopeConfig;

public class AppState implements IAppState {


    private String token;
    private String qiniuTokenImg;
    private String qiniuTokenVideo;
    private LoginInfo loginInfo;
    private RedEnvelopeConfig redEnvelopeConfig;

    /**
     * Kept apart from loginInfo; setting one does not update the other.
     */
    private UserBean curUserBean;

    private MyCenterRlt myCenterRlt;



    @Override
    public String getToken() {

        return token;
    }

    /**
     * Replaces the value outright; loginInfo and the other fields stay as they were when the token
     * changes.
     */
    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    @Override
    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    @Override
    public UserBean getCurUserBean() {
        return curUserBean;
    }

    @Override
    public void setCurUserBean(UserBean curUserBean) {
        this.curUserBean = curUserBean;
    }

    @Override
    public MyCenterRlt getMyCenterRlt() {
        return myCenterRlt;
    }

    @Override
    public void setMyCenterRlt(MyCenterRlt myCenterRlt) {
        this.myCenterRlt = myCenterRlt;
    }

    @Override
    public String getQiniuTokenImg() {
        return qiniuTokenImg;
    }

    @Override
    public void setQiniuTokenImg(String qiniuTokenImg) {
        this.qiniuTokenImg = qiniuTokenImg;
    }

    @Override
    public String getQiniuTokenVideo() {
        return qiniuTokenVideo;
    }

    @Override
    public void setQiniuTokenVideo(String qiniuTokenVideo) {
        this.qiniuTokenVideo = qiniuTokenVideo;
    }

    @Override
    public RedEnvelopeConfig getRedEnvelopeConfig() {
        return redEnvelopeConfig;
    }

    @Override
    public void setRedEnvelopeConfig(RedEnvelopeConfig redEnvelopeConfig) {
        this.redEnvelopeConfig = redEnvelopeConfig;
    }
}
