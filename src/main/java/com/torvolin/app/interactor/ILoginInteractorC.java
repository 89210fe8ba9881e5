/*
 * Declares the sign-in and account-recovery calls: code request by mobile number, password login,
 * registration, password reset and two third-party logins. Factory.build creates a new anonymous
 * LoginInteractorC each time.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.LoginByPassRequest;
import com.torvolin.app.entity.result.LoginResult;
import com.torradex.app.basic.androidboot.mvp.IInteractor;

import java.io.IOException;

public interface ILoginInteractorC extends IInteractor {
    /**
     * Takes the mobile number as a bare String rather than a request object.
     */
    ApiResult<String> getCheckCode(String mobile) throws IOException, BizException;

    ApiResult<String> loginByPassword(LoginByPassRequest loginByPassRequest) throws IOException, BizException;

    ApiResult<String> register(LoginByPassRequest loginByPassRequest) throws IOException, BizException;

    ApiResult<String> findPwd(LoginByPassRequest loginByPassRequest) throws IOException, BizException;

    /**
     * The two third-party logins return LoginResult, while the password-based calls return only a
     * String.
     */
    ApiResult<LoginResult> loginByWeiXin(CommonReq commonReq) throws IOException, BizException;


    ApiResult<LoginResult> loginByQQ(CommonReq commonReq) throws IOException, BizException;

    class Factory {
        public static ILoginInteractorC build() {
            return new LoginInteractorC() {
            };
        }
    }
}
