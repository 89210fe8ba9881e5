/*
 * Presenter contract with two lookups, wallet summary and card package, each taking a string key.
 */
package com.torvolin.app.activity.videoHistory.wallet;

import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IMyWalletPresenter extends IPresenter<IMyWalletView> {
    /**
     * 我的钱包
     */
    void myWallet(String uid);

    /**
     * 我的卡包
     */
    void myKabao(String number);
}
