/*
 * Defines the callbacks through which the presenter hands loaded results back to the mall screen:
 * the category list, the goods search result, and the user's center data.
 */
package com.torvolin.app.activity.mall;

import com.torvolin.app.entity.result.GoodsRlt;
import com.torvolin.app.entity.result.GoodsType;
import com.torvolin.app.entity.result.MyCenterRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.ArrayList;

public interface IMallView extends IView {

    void getGoodsType(ArrayList<GoodsType> rlt);

    void searchAllGoods(GoodsRlt rlt);

    void loadUserInfo(MyCenterRlt myCenterRlt);
}
