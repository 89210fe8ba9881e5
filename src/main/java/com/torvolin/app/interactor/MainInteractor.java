/*
 * Forwards the feed, follow, publish, user-search, start-up, report and block requests of
 * IMainInteractor to ApiService. Each interface method reads fields off its request object and
 * calls the matching endpoint through ApiService.Factory.build(). It then returns the ApiResult
 * that the inherited execute produces, without unwrapping it. The nested loaders each get an
 * interactor from IMainInteractor.Factory.build(), call one method and unwrap the envelope with
 * getData(), so a loader's caller sees only the payload. Nothing here catches IOException or
 * BizException, so they reach whoever drives the loader.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.api.ApiService;
import com.torvolin.app.base.AppBaseInteractor;
import com.torvolin.app.base.DataLoader;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.FollowUsersReq;
import com.torvolin.app.entity.request.PublishDynamicReq;
import com.torvolin.app.entity.result.AppStartRlt;
import com.torvolin.app.entity.result.MyFriendsRlt;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torvolin.app.entity.result.VideoRlt;

import java.io.IOException;
import java.util.List;

public class MainInteractor extends AppBaseInteractor implements IMainInteractor {

    private static final String TAG = "MainInteractor";

    @Override
    public ApiResult<VideoRlt> getDynamic(CommonReq commonReq) throws IOException, BizException {
        // Only uid, type and page are read from the request; any other CommonReq fields play no
        // part in this call.
        return execute(ApiService.Factory.build().getDynamic(commonReq.getUid(),commonReq.getType(),commonReq.getPage()));
    }

    @Override
    public ApiResult<List<NoFollowListRlt>> noFollowList(CommonReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().noFollowList(req.getUid()));
    }

    @Override
    public ApiResult<String> followUsers(FollowUsersReq req) throws IOException, BizException {
        // The whole FollowUsersReq goes as a single argument instead of being split into fields,
        // so the ApiService declaration alone decides how it is sent.
        return execute(ApiService.Factory.build().followUsers(req));
    }

    @Override
    public ApiResult<String> publishDynamic(PublishDynamicReq publishDynamicReq) throws IOException, BizException {
        // Twelve fields are passed by position, so their order here must follow the parameter
        // order of ApiService.publishDynamic; moving two neighbouring arguments of the same type
        // would still compile but send each value under the wrong parameter.
        return execute(ApiService.Factory.build().publishDynamic(publishDynamicReq.getType(),publishDynamicReq.getUid(),
                publishDynamicReq.getAt_uid(),publishDynamicReq.getCover(),publishDynamicReq.getContent(),publishDynamicReq.getLink(),
                publishDynamicReq.getData_url(),publishDynamicReq.getMusic(),publishDynamicReq.getTitle(),publishDynamicReq.getMusic_name(),
                publishDynamicReq.getAddress(),publishDynamicReq.getLnglat()));
    }

    @Override
    public ApiResult<MyFriendsRlt> queryUser(CommonReq req) throws IOException, BizException {
        // Page and page size become strings by concatenation with an empty string, so page 2 and
        // page size 20 are sent as "2" and "20"; the keyword is forwarded as is.
        return execute(ApiService.Factory.build().queryUser(req.getUid(),""+req.getPage(),""+req.getPageSize(),req.getKeyword()));
    }


    @Override
    public ApiResult<AppStartRlt> appStart(String roomId) throws IOException, BizException {
        return execute(ApiService.Factory.build().appstart());
    }


    @Override
    public ApiResult<String> report(CommonReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().report(req.getUid(),req.getDid(),req.getType(),req.getRemark()));
    }

    @Override
    public ApiResult<String> addBlackid(CommonReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().addBlackid(req.getUid(),req.getAdd_blackid()));
    }



    /**
     * Each loader names three DataLoader type arguments: its input, the payload it returns, and
     * the ApiResult type of the interactor method it calls; in every loader here the second
     * matches the return type of loadDataFromNetwork.
     */
    public static class AddBlackidLoader extends DataLoader<CommonReq, String, ApiResult<String>> {
        @Override
        public String loadDataFromNetwork(CommonReq commonReq) throws Throwable {
            // getData() strips the ApiResult envelope so only the payload string reaches the
            // loader's consumer, and the throws Throwable clause lets IOException and BizException
            // from the interactor pass straight through.
            return IMainInteractor.Factory.build().addBlackid(commonReq).getData();
        }
    }

    public static class ReportLoader extends DataLoader<CommonReq, String, ApiResult<String>> {
        @Override
        public String loadDataFromNetwork(CommonReq commonReq) throws Throwable {
            return IMainInteractor.Factory.build().report(commonReq).getData();
        }
    }

    public static class AppStartLoader extends DataLoader<String, AppStartRlt, ApiResult<AppStartRlt>> {
        @Override
        public AppStartRlt loadDataFromNetwork(String roomId) throws Throwable {
            // The roomId handed to the loader is forwarded to appStart unchanged.
            return IMainInteractor.Factory.build().appStart(roomId).getData();
        }
    }

    public static class QueryUserLoader extends DataLoader<CommonReq, MyFriendsRlt, ApiResult<MyFriendsRlt>> {
        @Override
        public MyFriendsRlt loadDataFromNetwork(CommonReq req) throws Throwable {
            return IMainInteractor.Factory.build().queryUser(req).getData();
        }
    }

    public static class PublishDynamicLoader extends DataLoader<PublishDynamicReq, String, ApiResult<String>> {
        @Override
        public  String loadDataFromNetwork(PublishDynamicReq publishDynamicReq) throws Throwable {
            return IMainInteractor.Factory.build().publishDynamic(publishDynamicReq).getData();
        }
    }

    public static class FollowUsersLoader extends DataLoader<FollowUsersReq, String, ApiResult<String>> {
        @Override
        public String loadDataFromNetwork(FollowUsersReq followUsersReq) throws Throwable {
            return IMainInteractor.Factory.build().followUsers(followUsersReq).getData();
        }
    }

    public static class NoFollowListLoader extends DataLoader<CommonReq, List<NoFollowListRlt>, ApiResult<List<NoFollowListRlt>>> {
        @Override
        public List<NoFollowListRlt> loadDataFromNetwork(CommonReq req) throws Throwable {
            return IMainInteractor.Factory.build().noFollowList(req).getData();
        }
    }

    public static class GetDynamicLoader extends DataLoader<CommonReq, VideoRlt, ApiResult<VideoRlt>> {
        @Override
        public VideoRlt loadDataFromNetwork(CommonReq commonReq) throws Throwable {
            return IMainInteractor.Factory.build().getDynamic(commonReq).getData();
        }
    }
}
