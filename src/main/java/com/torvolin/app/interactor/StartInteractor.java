/*
 * Fetches the production version data. CheckUpdateProduction runs the ApiService call through the
 * inherited execute and returns its payload, and the nested loader gives DataLoader access to that
 * method.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.api.ApiService;
import com.torvolin.app.base.AppBaseInteractor;
import com.torvolin.app.base.DataLoader;
import com.torvolin.app.entity.VersionDataForJson;

import java.io.IOException;

public class StartInteractor extends AppBaseInteractor implements IStartInteractor {
    private static final String TAG = "SplashInteractor";

    /**
     * Returns getData() directly, so IOException or BizException from execute reach the caller
     * unwrapped.
     */
    @Override
    public VersionDataForJson CheckUpdateProduction(String localAppVersionName) throws IOException, BizException {

        return execute(ApiService.Factory.build().getVesionProduction()).getData();
    }


    public static class CheckUpdateProductionLoader extends DataLoader<String,VersionDataForJson,ApiResult<String>> {

        /**
         * Hands the version name string through unchanged to CheckUpdateProduction.
         */
        @Override
        public VersionDataForJson loadDataFromNetwork(String localAppVersionName) throws Throwable {
            return Factory.build().CheckUpdateProduction(localAppVersionName);
        }
    }

}
