/*
 * Declares the bank-card, payment and account-log calls. Each takes one request object and returns
 * the server reply wrapped in ApiResult, with IOException and BizException as its checked
 * failures. Factory.build returns a new anonymous subclass of BankManageInteractor on every call,
 * and that is how the loaders nested in that class obtain an instance.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.entity.request.BankManageReq;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.PayReq;
import com.torvolin.app.entity.result.AccountLogRlt;
import com.torvolin.app.entity.result.AccountModelRlt;
import com.torvolin.app.entity.result.PayWeixinRlt;
import com.torvolin.app.entity.result.RecordModel;
import com.torvolin.app.entity.result.RedPacketRecordsModel;
import com.torradex.app.basic.androidboot.mvp.IInteractor;

import java.io.IOException;
import java.util.ArrayList;

public interface IBankManageInteractor extends IInteractor {
    // 获取提现银行卡
    ApiResult<AccountModelRlt> showAccount(BankManageReq bankManageReq) throws IOException, BizException;
    // 删除提现银行卡
    ApiResult<String> delAccount(BankManageReq bankManageReq) throws IOException, BizException;
    // 充值
    ApiResult<String> pay(PayReq payReq) throws IOException, BizException;
    // 充值
    ApiResult<PayWeixinRlt> payWeixin(PayReq payReq) throws IOException, BizException;

    // 充值Log
    ApiResult<ArrayList<RecordModel>> payLog(CommonReq commonReq) throws IOException, BizException;

    // 提现Log
    ApiResult<ArrayList<RecordModel>> withdrawLog(CommonReq commonReq) throws IOException, BizException;

    /**
     * Unlike payLog, this takes a PayReq and yields a single AccountLogRlt rather than a list.
     */
    ApiResult<AccountLogRlt> accountLog(PayReq payReq) throws IOException, BizException;

    ApiResult<ArrayList<RedPacketRecordsModel>> getlistsy(PayReq payReq) throws IOException, BizException;

    ApiResult<String> doAccount(BankManageReq bankManageReq) throws IOException, BizException;

    /**
     * Hands out a new instance per call and caches nothing, so separate builds share no state
     * through this factory.
     */
    class Factory {
        public static IBankManageInteractor build() {
            return new BankManageInteractor() {
            };
        }
    }
}
