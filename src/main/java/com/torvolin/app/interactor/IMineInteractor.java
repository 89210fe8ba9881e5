/*
 * Declares the calls behind the user's own pages, from profile, wallet and logs to sign-in, red
 * envelopes and feedback. Each returns the server reply inside ApiResult and can fail with
 * IOException or BizException. Some calls take just a uid string and the rest take a request
 * object. getRedEnvelopeConfig and getRedEnvelope take the same RedEnvelopeReq and both return
 * RedEnvelopeConfig. Factory.build hands back a concrete MineInteractor.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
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
import com.torradex.app.basic.androidboot.mvp.IInteractor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public interface IMineInteractor extends IInteractor {
    /**
     * uploadToken, myCenter, myWallet, showKaobao, beansData and backgroundList take only a uid
     * string, so they cannot carry paging or other filters.
     */
    ApiResult<String> uploadToken(String uid) throws IOException, BizException;

    /**
     * Returns a List, whereas backgroundList, the other list call here, returns an ArrayList.
     */
    ApiResult<List<AccessLogItem>> getAccessLog(CommonReq commonReq) throws IOException, BizException;

    ApiResult<MyCenterRlt> myCenter(String uid) throws IOException, BizException;

    /**
     * Edits go in a UserInfoEditReq, and only a String comes back.
     */
    ApiResult<String> myEdit(UserInfoEditReq userInfoEditReq) throws IOException, BizException;

    ApiResult<MyWalletRlt> myWallet(String uid) throws IOException, BizException;

    ApiResult<KaBaoRlt> showKaobao(String uid) throws IOException, BizException;

    ApiResult<BeansData> beansData(String uid) throws IOException, BizException;

    /**
     * follow and logout take the same CommonReq type as the sign-in and welfare calls below.
     */
    ApiResult<String> follow(CommonReq commonReq) throws IOException, BizException;

    ApiResult<String> logout(CommonReq commonReq) throws IOException, BizException;
    // 签到配置
    ApiResult<SigninConfigRlt> getSigninConfig(CommonReq commonReq) throws IOException, BizException;
    // 签到
    ApiResult<String> signin(CommonReq commonReq) throws IOException, BizException;

    // 获取福利信息
    ApiResult<WelfareRlt> getWelfareData(CommonReq commonReq) throws IOException, BizException;

    // 获取背景图片
    ApiResult<ArrayList<BackgroundListModel>> backgroundList(String uid) throws IOException, BizException;

    // 获取跟换红包拉取信息
    ApiResult<RedEnvelopeConfig> getRedEnvelopeConfig(RedEnvelopeReq redEnvelopeReq) throws IOException, BizException;

    // 获取跟换红包
    ApiResult<RedEnvelopeConfig> getRedEnvelope(RedEnvelopeReq redEnvelopeReq) throws IOException, BizException;

    // 意见反馈
    ApiResult<String> feedback(FeedBackReq feedBackReq) throws IOException, BizException;

    /**
     * Typed as MineInteractor rather than the interface, with a new anonymous subclass made on
     * each call.
     */
    class Factory {
        public static MineInteractor build() {
            return new MineInteractor() {
            };
        }
    }
}
