/*
 * Presenter that runs the check-code and registration requests through loadData and passes each
 * successful String result to the view.
 */
package com.torvolin.app.activity.regist;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.LoadDataRunnable;
import com.torvolin.app.entity.request.LoginByPassRequest;
import com.torvolin.app.interactor.LoginInteractorC;

public class RegisterPresenter extends AppBasePresenter<IRegisterView> implements IRegisterPresenter {
    private static final String TAG = "RegisterPresenter";

    @Override
    public void getCheckCode(String mobile) {
        // A new loader is made for each call; the phone number is its input and the reply string
        // is the output given to the view.
        LoginInteractorC.GetCheckCodeLoader checkCode = new LoginInteractorC.GetCheckCodeLoader();
        loadData(new LoadDataRunnable<String,String>(this,checkCode,mobile) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                // Called after the base handling; if the value reaching the view is empty, no
                // countdown starts.
                getView().getCheckCode(value);
            }
            @Override
            public void onError(Throwable e) {
                // Errors stop at the base class and the view is not called, so the countdown does
                // not start.
                super.onError(e);
            }
        });
    }

    @Override
    public void register(LoginByPassRequest request) {
        LoginInteractorC.RegisterLoader register = new LoginInteractorC.RegisterLoader();
        loadData(new LoadDataRunnable<LoginByPassRequest,String>(this,register,request) {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                // The value is the new user id; the view treats an empty one as failure.
                getView().register(value);
            }
            @Override
            public void onError(Throwable e) {
                // As with the code request, a failed registration never reaches the view.
                super.onError(e);
            }
        });
    }


}
