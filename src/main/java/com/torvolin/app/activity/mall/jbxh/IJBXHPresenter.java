/*
 * Presenter contract: given a filled SearchOrderVo query, start loading the matching CoinChange
 * records for the view.
 */
package com.torvolin.app.activity.mall.jbxh;

import com.torvolin.app.entity.request.SearchOrderVo;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IJBXHPresenter extends IPresenter<IJBXHView> {


    void loadInfo(SearchOrderVo searchCoinChange);
}
