/*
 * Declares the two presenter calls the withdrawal screen makes: load its data for a uid and submit
 * a BankManageReq.
 */
package com.torvolin.app.activity.withdrawal;

import com.torvolin.app.entity.request.BankManageReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IWithdrawalPresenter extends IPresenter<IWithdrawalView> {

    void myKabao(String uid);

    void doAccount(BankManageReq req);
}
