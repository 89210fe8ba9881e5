/*
 * Submits the password-reset request through a LoginInteractorC.FindPwdLoader wrapped in a
 * LoadDataRunnable, and on success passes the loader's string result to the view's findPwd.
 */
package com.torvolin.app.activity.ResetPassword;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.LoginByPassRequest;
import com.torvolin.app.interactor.LoginInteractorC;

public class ResetPasswordPresenter extends AppBasePresenter<IResetPasswordView> implements IResetPasswordPresenter {

    private static final String TAG = "FindPwdPresenter";

    @Override
    public void findPwd(final LoginByPassRequest request) {
        LoginInteractorC.FindPwdLoader loader = new LoginInteractorC.FindPwdLoader();

        LoadDataRunnable<LoginByPassRequest, String> runnable = new LoadDataRunnable<LoginByPassRequest, String>(this, loader, request) {
            @Override
            public void onSuccess(String loginBack) {
                super.onSuccess(loginBack);
                // This runs after the base onSuccess; getView() is the attached
                // IResetPasswordView.
                getView().findPwd(loginBack);
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the base handling runs, so the view is not told and the screen
                // stays open.
                super.onError(e);
            }
        };
        loadData(runnable);
    }
}
