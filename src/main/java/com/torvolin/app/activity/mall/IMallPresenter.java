/*
 * Defines the requests the mall screen can make: the category list, a goods search, and user info
 * by uid.
 */
package com.torvolin.app.activity.mall;

import com.torvolin.app.entity.request.GoodsSearch;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IMallPresenter extends IPresenter<IMallView> {

    void getGoodsType();

    void searchAllGoods(GoodsSearch request);

    void loadUserInfo(String uid);
}
