/*
 * Declares the home-screen calls: app start by version, the dynamic feed, follow suggestions and
 * follow actions, user lookup, blacklisting, publishing and reporting, each returning its reply
 * inside ApiResult.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.FollowUsersReq;
import com.torvolin.app.entity.request.PublishDynamicReq;
import com.torvolin.app.entity.result.AppStartRlt;
import com.torvolin.app.entity.result.MyFriendsRlt;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torvolin.app.entity.result.VideoRlt;
import com.torradex.app.basic.androidboot.mvp.IInteractor;

import java.io.IOException;
import java.util.List;

/**
 * 首页
 *
 */

public interface IMainInteractor extends IInteractor {
    /**
     * Takes a plain version string rather than a request object.
     */
    ApiResult<AppStartRlt> appStart(String version) throws IOException, BizException;

    ApiResult<VideoRlt> getDynamic(CommonReq commonReq) throws IOException, BizException;

    /**
     * Returns a List of NoFollowListRlt, the same item type that ISearchInteractor.queryConsumer
     * returns.
     */
    ApiResult<List<NoFollowListRlt>> noFollowList(CommonReq commonReq) throws IOException, BizException;

    ApiResult<String> followUsers(FollowUsersReq followUsersReq) throws IOException, BizException;

    ApiResult<MyFriendsRlt> queryUser(CommonReq commonReq) throws IOException, BizException;

    // 添加黑名单
    ApiResult<String> addBlackid(CommonReq commonReq) throws IOException, BizException;

    ApiResult<String> publishDynamic(PublishDynamicReq publishDynamicReq) throws IOException, BizException;

    ApiResult<String> report(CommonReq commonReq) throws IOException, BizException;

    /**
     * build is typed as MainInteractor rather than IMainInteractor, so callers can reach members
     * of the concrete class. Each call yields a new anonymous subclass.
     */
    class Factory {
        public static MainInteractor build() {
            return new MainInteractor() {
            };
        }
    }
}
