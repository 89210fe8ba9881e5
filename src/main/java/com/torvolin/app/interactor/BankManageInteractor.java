/*
 * Implements the bank, payment and account-record calls of IBankManageInteractor. Each method
 * copies fields out of its request object into the matching ApiService call and hands that call to
 * the inherited execute, returning its ApiResult unchanged. The nested loaders are the DataLoader
 * side of the same calls: each builds a new interactor through IBankManageInteractor.Factory, runs
 * one method and returns only getData() of the result. This class declares no fields, so its
 * methods can be called in any order, and IOException and BizException pass straight through to
 * the caller.
 */
package com.torvolin.app.interactor;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.api.ApiService;
import com.torvolin.app.base.AppBaseInteractor;
import com.torvolin.app.base.DataLoader;
import com.torvolin.app.entity.request.BankManageReq;
import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.request.PayReq;
import com.torvolin.app.entity.result.AccountLogRlt;
import com.torvolin.app.entity.result.AccountModelRlt;
import com.torvolin.app.entity.result.PayWeixinRlt;
import com.torvolin.app.entity.result.RecordModel;
import com.torvolin.app.entity.result.RedPacketRecordsModel;

import java.io.IOException;
import java.util.ArrayList;

public class BankManageInteractor extends AppBaseInteractor implements IBankManageInteractor {

    /**
     * Sends only the uid, so any other fields set on the request are ignored for this lookup.
     */
    @Override
    public ApiResult<AccountModelRlt> showAccount(BankManageReq req) throws IOException, BizException {
        return execute(
                ApiService.Factory.build().showAccount(
                        req.getUid()
                )
        );
    }

    /**
     * Sends uid and id, and id selects the record to remove; doAccount reads aid instead.
     */
    @Override
    public ApiResult<String> delAccount(BankManageReq req) throws IOException, BizException {
        return execute(
                ApiService.Factory.build().delAccount(
                        req.getUid(), req.getId()
                )
        );
    }

    /**
     * pay and payWeixin send the same five fields in the same order (uid, money, type1, type2,
     * type3). They differ only in the result type: a plain String here, PayWeixinRlt there.
     */
    @Override
    public ApiResult<String> pay(PayReq req) throws IOException, BizException {
        return execute(
                ApiService.Factory.build().pay(
                        req.getUid(), req.getMoney(), req.getType1(), req.getType2(), req.getType3()
                )
        );
    }

    @Override
    public ApiResult<PayWeixinRlt> payWeixin(PayReq req) throws IOException, BizException {
        return execute(
                ApiService.Factory.build().payWeixin(
                        req.getUid(), req.getMoney(), req.getType1(), req.getType2(), req.getType3()
                )
        );
    }

    /**
     * Sends type together with page and pageSize. withdrawLog sends only uid and paging, so a type
     * set on its CommonReq has no effect there.
     */
    @Override
    public ApiResult<ArrayList<RecordModel>> payLog(CommonReq req) throws IOException, BizException {
        return execute(
                ApiService.Factory.build().payLog(
                        req.getUid(), req.getType(), req.getPage(), req.getPageSize()
                )
        );
    }

    @Override
    public ApiResult<ArrayList<RecordModel>> withdrawLog(CommonReq req) throws IOException, BizException {
        return execute(
                ApiService.Factory.build().withdrawLog(
                        req.getUid(), req.getPage(), req.getPageSize()
                )
        );
    }

    /**
     * Reads type and type2 from the PayReq, but not type1 or type3, along with page and pageSize.
     */
    @Override
    public ApiResult<AccountLogRlt> accountLog(PayReq req) throws IOException, BizException {
        return execute(
                ApiService.Factory.build().accountLog(
                        req.getUid(), req.getType(), req.getType2(), req.getPage(), req.getPageSize()
                )
        );
    }

    /**
     * Uses the PayReq only for uid and paging; no money or type fields are sent.
     */
    @Override
    public ApiResult<ArrayList<RedPacketRecordsModel>> getlistsy(PayReq req) throws IOException, BizException {
        return execute(
                ApiService.Factory.build().getlistsy(
                        req.getUid(), req.getPage(), req.getPageSize()
                )
        );
    }

    /**
     * Sends uid, aid and money, and the id field is not read.
     */
    @Override
    public ApiResult<String> doAccount(BankManageReq req) throws IOException, BizException {
        return execute(
                ApiService.Factory.build().doAccount(
                        req.getUid(), req.getAid(), req.getMoney()
                )
        );
    }

    /**
     * Each loader calls its interactor method on a fresh instance from the factory and returns
     * getData(), so the caller receives the payload without the ApiResult wrapper. Any exception
     * leaves loadDataFromNetwork exactly as it was thrown.
     */
    public static class ShowAccountLoader extends DataLoader<BankManageReq, AccountModelRlt, ApiResult<AccountModelRlt>>{

        @Override
        public AccountModelRlt loadDataFromNetwork(BankManageReq bankManageReq) throws Throwable {
            return IBankManageInteractor.Factory.build().showAccount(bankManageReq).getData();
        }

    }


    /**
     * Returns the String payload of delAccount for the same BankManageReq fields.
     */
    public static class DelAccountLoader extends DataLoader<BankManageReq, String, ApiResult<String>>{

        @Override
        public String loadDataFromNetwork(BankManageReq bankManageReq) throws Throwable {
            return IBankManageInteractor.Factory.build().delAccount(bankManageReq).getData();
        }

    }

    /**
     * Yields a String, whereas PayWeixinLoader yields PayWeixinRlt for the same request fields.
     */
    public static class PayLoader extends DataLoader<PayReq, String, ApiResult<String>>{

        @Override
        public String loadDataFromNetwork(PayReq payReq) throws Throwable {
            return IBankManageInteractor.Factory.build().pay(payReq).getData();
        }

    }

    /**
     * Yields the PayWeixinRlt payload of payWeixin.
     */
    public static class PayWeixinLoader extends DataLoader<PayReq, PayWeixinRlt, ApiResult<PayWeixinRlt>>{

        @Override
        public PayWeixinRlt loadDataFromNetwork(PayReq payReq) throws Throwable {
            return IBankManageInteractor.Factory.build().payWeixin(payReq).getData();
        }

    }


    /**
     * Returns the record list from payLog, which includes the type filter.
     */
    public static class PayLogLoader extends DataLoader<CommonReq, ArrayList<RecordModel>, ApiResult<ArrayList<RecordModel>>>{

        @Override
        public ArrayList<RecordModel> loadDataFromNetwork(CommonReq commonReq) throws Throwable {
            return IBankManageInteractor.Factory.build().payLog(commonReq).getData();
        }

    }


    /**
     * Has the same type parameters as PayLogLoader; only the called method and the fields it sends
     * differ.
     */
    public static class WithdrawLogLoader extends DataLoader<CommonReq, ArrayList<RecordModel>, ApiResult<ArrayList<RecordModel>>>{

        @Override
        public ArrayList<RecordModel> loadDataFromNetwork(CommonReq commonReq) throws Throwable {
            return IBankManageInteractor.Factory.build().withdrawLog(commonReq).getData();
        }

    }


    /**
     * Returns a single AccountLogRlt rather than a list.
     */
    public static class AccountLogLoader extends DataLoader<PayReq, AccountLogRlt, ApiResult<AccountLogRlt>>{

        @Override
        public AccountLogRlt loadDataFromNetwork(PayReq payReq) throws Throwable {
            return IBankManageInteractor.Factory.build().accountLog(payReq).getData();
        }

    }


    /**
     * Returns the RedPacketRecordsModel list from getlistsy.
     */
    public static class GetlistsyLoader extends DataLoader<PayReq, ArrayList<RedPacketRecordsModel>, ApiResult<ArrayList<RedPacketRecordsModel>>>{

        @Override
        public ArrayList<RedPacketRecordsModel> loadDataFromNetwork(PayReq payReq) throws Throwable {
            return IBankManageInteractor.Factory.build().getlistsy(payReq).getData();
        }

    }


    /**
     * Returns the String payload of doAccount; nothing is kept between loads.
     */
    public static class DoAccountLoader extends DataLoader<BankManageReq, String, ApiResult<String>>{

        @Override
        public String loadDataFromNetwork(BankManageReq bankManageReq) throws Throwable {
            return IBankManageInteractor.Factory.build().doAccount(bankManageReq).getData();
        }

    }


}
