/*
 * Lets the screen ask for its pay accounts and for one account to be deleted.
 */
package com.torvolin.app.activity.payAccount;

import com.torvolin.app.entity.request.BankManageReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

/**
 * 支付账号管理
 */
public interface IPayAccountPresenter extends IPresenter<IPayAccountView> {
    void showAccount(BankManageReq req);

    void delAccount(BankManageReq req);
}
