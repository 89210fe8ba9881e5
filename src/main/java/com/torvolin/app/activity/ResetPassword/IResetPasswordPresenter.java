/*
 * Contract through which the reset-password screen asks its presenter to submit a new password.
 */
package com.torvolin.app.activity.ResetPassword;

import com.torvolin.app.entity.request.LoginByPassRequest;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IResetPasswordPresenter extends IPresenter<IResetPasswordView> {

    void findPwd(LoginByPassRequest loginByPassRequest);
}
