/*
 * Contract for the registration presenter: ask for a check code for a phone number, and submit a
 * registration request.
 */
package com.torvolin.app.activity.regist;

import com.torvolin.app.entity.request.LoginByPassRequest;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IRegisterPresenter extends IPresenter<IRegisterView> {


    void getCheckCode(String mobile);


    void register(LoginByPassRequest request);
}
