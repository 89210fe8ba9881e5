/*
 * Implements the login calls of ILoginInteractorC. Each method lifts fields out of the request and
 * hands the ApiService call to the inherited execute, returning its ApiResult unchanged. The
 * nested loaders wrap each call for DataLoader: they build a fresh interactor through
 * ILoginInteractorC.Factory, run one method and return getData(). Exceptions propagate and the
 * ApiResult wrapper is dropped. Every call stands alone, with no required order between them.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.api.ApiService;
import com.torvolin.app.base.AppBaseInteractor;
import com.torvolin.app.base.DataLoader;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.LoginByPassRequest;
import com.torvolin.app.entity.result.LoginResult;

import java.io.IOException;

public class LoginInteractorC extends AppBaseInteractor implements ILoginInteractorC {
    private static final String TAG = "LoginInteractor";

    /**
     * Sends username and password to loginByPass; any code or newpwd on the request is ignored.
     */
    @Override
    public ApiResult<String> loginByPassword(LoginByPassRequest loginByPassRequest) throws IOException, BizException {
        return execute(ApiService.Factory.build().loginByPass(
                loginByPassRequest.getUsername(),
                loginByPassRequest.getPassword()
        ));
    }

    /**
     * Passes the mobile string through unchanged.
     */
    @Override
    public ApiResult<String> getCheckCode(String mobile) throws IOException, BizException {
        return execute(ApiService.Factory.build().getCheckCode(mobile));
    }

    /**
     * Sends code as well as username and password, all taken from the same LoginByPassRequest.
     */
    @Override
    public ApiResult<String> register(LoginByPassRequest loginByPassRequest) throws IOException, BizException {
        return execute(ApiService.Factory.build().register(
                loginByPassRequest.getUsername(),
                loginByPassRequest.getPassword(),
                loginByPassRequest.getCode()
        ));
    }

    /**
     * Sends newpwd in the position where register sends password, and the password field is not
     * read.
     */
    @Override
    public ApiResult<String> findPwd(LoginByPassRequest loginByPassRequest) throws IOException, BizException{
        return execute(ApiService.Factory.build().findPwd(
                loginByPassRequest.getUsername(),
                loginByPassRequest.getNewpwd(),
                loginByPassRequest.getCode()
        ));
    }

    /**
     * Both third-party logins send uid and lnglat from CommonReq and return LoginResult instead of
     * a String.
     */
    @Override
    public ApiResult<LoginResult> loginByWeiXin(CommonReq commonReq) throws IOException, BizException {
        return execute(ApiService.Factory.build().loginByWeiXin(
                commonReq.getUid(),
                commonReq.getLnglat()
        ));
    }

    @Override
    public ApiResult<LoginResult> loginByQQ(CommonReq commonReq) throws IOException, BizException {
        return execute(ApiService.Factory.build().loginByQQ(
                commonReq.getUid(),
                commonReq.getLnglat()
        ));
    }

    /**
     * The loaders pair one-to-one with the methods above. The first type parameter is the request
     * each loader takes, and the second is the payload it returns after getData().
     */
    public static class LoginByPassLoader extends DataLoader<LoginByPassRequest, String, ApiResult<String>>{

        @Override
        public String loadDataFromNetwork(LoginByPassRequest loginByPassRequest) throws Throwable {
            return ILoginInteractorC.Factory.build().loginByPassword(loginByPassRequest).getData();
        }

    }

    /**
     * Uses the mobile string itself as its request type.
     */
    public static class GetCheckCodeLoader extends DataLoader<String, String, ApiResult<String>>{

        @Override
        public String loadDataFromNetwork(String mobile) throws Throwable {
            return ILoginInteractorC.Factory.build().getCheckCode(mobile).getData();
        }

    }

    /**
     * Returns the String payload of register.
     */
    public static class RegisterLoader extends DataLoader<LoginByPassRequest, String, ApiResult<String>>{

        @Override
        public String loadDataFromNetwork(LoginByPassRequest loginByPassRequest) throws Throwable {
            return ILoginInteractorC.Factory.build().register(loginByPassRequest).getData();
        }

    }

    /**
     * Returns the String payload of findPwd, so newpwd and code must already be set on the request
     * it receives.
     */
    public static class FindPwdLoader extends DataLoader<LoginByPassRequest, String, ApiResult<String>>{

        @Override
        public String loadDataFromNetwork(LoginByPassRequest loginByPassRequest) throws Throwable {
            return ILoginInteractorC.Factory.build().findPwd(loginByPassRequest).getData();
        }

    }

    /**
     * Yields a LoginResult, as LoginByQQLoader does.
     */
    public static class LoginByWeiXinLoader extends DataLoader<CommonReq, LoginResult, ApiResult<LoginResult>>{

        @Override
        public LoginResult loadDataFromNetwork(CommonReq commonReq) throws Throwable {
            return ILoginInteractorC.Factory.build().loginByWeiXin(commonReq).getData();
        }

    }

    /**
     * Returns the LoginResult payload of loginByQQ.
     */
    public static class LoginByQQLoader extends DataLoader<CommonReq, LoginResult, ApiResult<LoginResult>>{

        @Override
        public LoginResult loadDataFromNetwork(CommonReq commonReq) throws Throwable {
            return ILoginInteractorC.Factory.build().loginByQQ(commonReq).getData();
        }

    }


}
