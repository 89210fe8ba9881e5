/*
 * Declares the presenter callbacks that deliver the loaded KaBaoRlt and the text result of a
 * submitted withdrawal.
 */
package com.torvolin.app.activity.withdrawal;

import com.torvolin.app.entity.result.KaBaoRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

public interface IWithdrawalView extends IView {

    void myKabao(KaBaoRlt result);

    void doAccount(String rlt);
}
