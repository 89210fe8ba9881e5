/*
 * Callback the presenter uses to report a successful password reset.
 */
package com.torvolin.app.activity.ResetPassword;

import com.torradex.app.basic.androidboot.mvp.IView;

public interface IResetPasswordView extends IView {
    void findPwd(String result);
}
