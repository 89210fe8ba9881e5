/*
 * Forwards the profile, wallet, follow, logout, upload-token, feedback, welfare, sign-in,
 * red-envelope and background-list requests of IMineInteractor to ApiService. Each method takes
 * either a request object, whose fields it reads out and passes by position, or a plain user id or
 * bucket string. It returns the ApiResult that the inherited execute produces. Every interface
 * method has exactly one nested loader that gets an interactor from
 * IMineInteractor.Factory.build(), calls that method and unwraps the envelope with getData().
 * IOException and BizException are not caught and reach the DataLoader caller.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.api.ApiService;
import com.torvolin.app.base.AppBaseInteractor;
import com.torvolin.app.base.DataLoader;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.FeedBackReq;
import com.torvolin.app.entity.request.RedEnvelopeReq;
import com.torvolin.app.entity.request.UserInfoEditReq;
import com.torvolin.app.entity.result.AccessLogItem;
import com.torvolin.app.entity.result.BackgroundListModel;
import com.torvolin.app.entity.result.BeansData;
import com.torvolin.app.entity.result.KaBaoRlt;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torvolin.app.entity.result.MyWalletRlt;
import com.torvolin.app.entity.result.RedEnvelopeConfig;
import com.torvolin.app.entity.result.SigninConfigRlt;
import com.torvolin.app.entity.result.WelfareRlt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MineInteractor extends AppBaseInteractor implements IMineInteractor {

    private static final String TAG = "MineInteractor";

    @Override
    public ApiResult<List<AccessLogItem>> getAccessLog(CommonReq req) throws IOException, BizException {
        // Page and page size are passed as the request returns them; queryUser in the main
        // interactor, by contrast, converts them to strings first.
        return execute(ApiService.Factory.build().getAccessLog(req.getUid(),req.getPage(),req.getPageSize()));
    }

    @Override
    public ApiResult<String> follow(CommonReq req) throws IOException, BizException {
        // buid and type are sent together with uid, and all three come from the same CommonReq.
        return execute(ApiService.Factory.build().follow(req.getUid(),req.getBuid(),req.getType()));
    }

    @Override
    public ApiResult<String> logout(CommonReq req) throws IOException, BizException {
        return execute(ApiService.Factory.build().logout(req.getUid()));
    }
    @Override
    public ApiResult<MyWalletRlt> myWallet(String userId) throws IOException, BizException {
        // myWallet, showKaobao, beansData, myCenter and backgroundList take the user id string
        // directly instead of a request object.
        return execute(ApiService.Factory.build().myWallet(userId));
    }

    @Override
    public ApiResult<KaBaoRlt> showKaobao(String userId) throws IOException, BizException {
        return execute(ApiService.Factory.build().showKaobao(userId));
    }

    @Override
    public ApiResult<BeansData> beansData(String userId) throws IOException, BizException {
        return execute(ApiService.Factory.build().beansData(userId));
    }

    @Override
    public ApiResult<MyCenterRlt> myCenter(String userId) throws IOException, BizException {
        return execute(ApiService.Factory.build().myCenter(userId));
    }

    @Override
    public ApiResult<String> uploadToken(String bucket) throws IOException, BizException {
        // The bucket name is forwarded unchanged, and the payload of the result is a string.
        return execute(ApiService.Factory.build().uploadToken(bucket));
    }

    @Override
    public ApiResult<String> myEdit(UserInfoEditReq userInfoEditReq) throws IOException, BizException {
        // Nine profile fields are sent by position, so their order must match ApiService.myEdit;
        // the id is read with getId, not a uid getter.
        return execute(ApiService.Factory.build().myEdit(userInfoEditReq.getId(),userInfoEditReq.getNickname(),userInfoEditReq.getHeadpic(),userInfoEditReq.getBackground(),userInfoEditReq.getAddress(),userInfoEditReq.getAutograph(),userInfoEditReq.getSex(),userInfoEditReq.getAge(),userInfoEditReq.getBackground_id()));
    }

    @Override
    public ApiResult<String> feedback(FeedBackReq feedBackReq) throws IOException, BizException {
        // uid, content, type and imgs go in that order, with imgs forwarded in whatever form
        // getImgs returns.
        return execute(ApiService.Factory.build().feedback(feedBackReq.getUid(),feedBackReq.getContent(),feedBackReq.getType(),feedBackReq.getImgs()));
    }

    @Override
    public ApiResult<WelfareRlt> getWelfareData(CommonReq commonReq) throws IOException, BizException {
        // getWelfareData, getSigninConfig and signin each send only the uid from their request.
        return execute(ApiService.Factory.build().getWelfareData(commonReq.getUid()));
    }

    @Override
    public ApiResult<SigninConfigRlt> getSigninConfig(CommonReq commonReq) throws IOException, BizException {
        return execute(ApiService.Factory.build().getSigninConfig(commonReq.getUid()));
    }

    @Override
    public ApiResult<String> signin(CommonReq commonReq) throws IOException, BizException {
        return execute(ApiService.Factory.build().signin(commonReq.getUid()));
    }

    @Override
    public ApiResult<RedEnvelopeConfig> getRedEnvelopeConfig(RedEnvelopeReq redEnvelopeReq) throws IOException, BizException {
        return execute(ApiService.Factory.build().getRedEnvelopeConfig(redEnvelopeReq.getUid()));
    }

    @Override
    public ApiResult<RedEnvelopeConfig> getRedEnvelope(RedEnvelopeReq redEnvelopeReq) throws IOException, BizException {
        // getRedEnvelope adds the round from the request to the uid, while getRedEnvelopeConfig
        // sends the uid alone; both results carry a RedEnvelopeConfig.
        return execute(ApiService.Factory.build().getRedEnvelope(redEnvelopeReq.getUid(),redEnvelopeReq.getRound()));
    }

    @Override
    public ApiResult<ArrayList<BackgroundListModel>> backgroundList(String userId) throws IOException, BizException {
        return execute(ApiService.Factory.build().backgroundList(userId));
    }


    /**
     * Each loader below lists three DataLoader type arguments: its input, the payload it returns,
     * and the ApiResult type its interactor method returns.
     */
    public static class BackgroundListLoader extends DataLoader<String, ArrayList<BackgroundListModel>, ApiResult<ArrayList<BackgroundListModel>>> {

        @Override
        public ArrayList<BackgroundListModel> loadDataFromNetwork(String userId) throws Throwable {
            // The id is passed straight through, and the payload is an ArrayList, matching the
            // interactor's declared return type.
            return IMineInteractor.Factory.build().backgroundList(userId).getData();
        }
    }

    public static class GetRedEnvelopeLoader extends DataLoader<RedEnvelopeReq, RedEnvelopeConfig, ApiResult<RedEnvelopeConfig>> {

        @Override
        public RedEnvelopeConfig loadDataFromNetwork(RedEnvelopeReq redEnvelopeReq) throws Throwable {
            // GetRedEnvelopeLoader and GetRedEnvelopeConfigLoader share input and output types, so
            // only the interactor method each one calls tells them apart.
            return IMineInteractor.Factory.build().getRedEnvelope(redEnvelopeReq).getData();
        }
    }

    public static class GetRedEnvelopeConfigLoader extends DataLoader<RedEnvelopeReq, RedEnvelopeConfig, ApiResult<RedEnvelopeConfig>> {

        @Override
        public RedEnvelopeConfig loadDataFromNetwork(RedEnvelopeReq redEnvelopeReq) throws Throwable {
            return IMineInteractor.Factory.build().getRedEnvelopeConfig(redEnvelopeReq).getData();
        }
    }

    public static class SigninLoader extends DataLoader<CommonReq, String, ApiResult<String>> {

        @Override
        public String loadDataFromNetwork(CommonReq commonReq) throws Throwable {
            return IMineInteractor.Factory.build().signin(commonReq).getData();
        }
    }

    public static class GetSigninConfigLoader extends DataLoader<CommonReq, SigninConfigRlt, ApiResult<SigninConfigRlt>> {

        @Override
        public SigninConfigRlt loadDataFromNetwork(CommonReq commonReq) throws Throwable {
            return IMineInteractor.Factory.build().getSigninConfig(commonReq).getData();
        }
    }

    public static class GetWelfareDataLoader extends DataLoader<CommonReq, WelfareRlt, ApiResult<WelfareRlt>> {

        @Override
        public WelfareRlt loadDataFromNetwork(CommonReq commonReq) throws Throwable {
            return IMineInteractor.Factory.build().getWelfareData(commonReq).getData();
        }
    }

    public static class FeedbackLoader extends DataLoader<FeedBackReq, String, ApiResult<String>> {

        @Override
        public String loadDataFromNetwork(FeedBackReq feedBackReq) throws Throwable {
            // The payload string is returned as is, with no check on its content here.
            return IMineInteractor.Factory.build().feedback(feedBackReq).getData();
        }
    }


    public static class MyEditLoader extends DataLoader<UserInfoEditReq, String, ApiResult<String>> {
        @Override
        public String loadDataFromNetwork(UserInfoEditReq userInfoEditReq) throws Throwable {
            // The full UserInfoEditReq is forwarded, so every edit sends all nine fields with
            // whatever values their getters return.
            return IMineInteractor.Factory.build().myEdit(userInfoEditReq).getData();
        }
    }

    public static class UploadTokenLoader extends DataLoader<String, String, ApiResult<String>> {
        @Override
        public String loadDataFromNetwork(String bucket) throws Throwable {
            // The input here is a bucket name, not a user id, even though it is a String like the
            // inputs of the neighbouring loaders.
            return IMineInteractor.Factory.build().uploadToken(bucket).getData();
        }
    }

    public static class MyCenterLoader extends DataLoader<String, MyCenterRlt, ApiResult<MyCenterRlt>> {
        @Override
        public MyCenterRlt loadDataFromNetwork(String userId) throws Throwable {
            return IMineInteractor.Factory.build().myCenter(userId).getData();
        }
    }

    public static class BeansDataLoader extends DataLoader<String, BeansData, ApiResult<BeansData>> {
        @Override
        public BeansData loadDataFromNetwork(String userId) throws Throwable {
            return IMineInteractor.Factory.build().beansData(userId).getData();
        }
    }

    public static class KaBaoLoader extends DataLoader<String, KaBaoRlt, ApiResult<KaBaoRlt>> {
        @Override
        public KaBaoRlt loadDataFromNetwork(String userId) throws Throwable {
            return IMineInteractor.Factory.build().showKaobao(userId).getData();
        }
    }

    public static class MyWalletLoader extends DataLoader<String, MyWalletRlt, ApiResult<MyWalletRlt>> {
        @Override
        public MyWalletRlt loadDataFromNetwork(String userId) throws Throwable {
            // MyWalletLoader and the other loaders here that take a String expect a user id and
            // hand it to the interactor unchanged.
            return IMineInteractor.Factory.build().myWallet(userId).getData();
        }
    }

    public static class LogoutLoader extends DataLoader<CommonReq, String, ApiResult<String>> {
        @Override
        public String loadDataFromNetwork(CommonReq req) throws Throwable {
            // logout reads only the uid from the request.
            return IMineInteractor.Factory.build().logout(req).getData();
        }
    }

    public static class FollowLoader extends DataLoader<CommonReq, String, ApiResult<String>> {
        @Override
        public String loadDataFromNetwork(CommonReq req) throws Throwable {
            return IMineInteractor.Factory.build().follow(req).getData();
        }
    }

    public static class GetAccessLogLoader extends DataLoader<CommonReq, List<AccessLogItem>, ApiResult<List<AccessLogItem>>> {
        @Override
        public List<AccessLogItem> loadDataFromNetwork(CommonReq req) throws Throwable {
            // The list returned is the payload for one page; nothing here advances the page, so
            // paging state stays in the caller's CommonReq.
            return IMineInteractor.Factory.build().getAccessLog(req).getData();
        }
    }
}
