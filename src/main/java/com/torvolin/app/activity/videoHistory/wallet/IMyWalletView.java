/*
 * View contract that receives the wallet summary and the card package result, each delivered
 * separately and possibly null.
 */
package com.torvolin.app.activity.videoHistory.wallet;

import com.torvolin.app.entity.result.KaBaoRlt;
import com.torvolin.app.entity.result.MyWalletRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

public interface IMyWalletView extends IView {
    /**
     * 我的钱包
     */
    void myWallet(MyWalletRlt result);

    /**
     * 我的卡包
     */
    void myKabao(KaBaoRlt result);

}
