/*
 * Receives the loaded account result and the reply to a delete request.
 */
package com.torvolin.app.activity.payAccount;

import com.torvolin.app.entity.result.AccountModelRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

/**
 * 支付账号管理
 */
public interface IPayAccountView extends IView {
    void showAccount(AccountModelRlt accountModelRlt);

    void delAccount(String string);
}
