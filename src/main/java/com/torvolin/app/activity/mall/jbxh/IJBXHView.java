/*
 * Callback through which the presenter hands the loaded CoinChange list to the screen.
 */
package com.torvolin.app.activity.mall.jbxh;

import com.torvolin.app.entity.result.CoinChange;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.ArrayList;

public interface IJBXHView extends IView {



    void loadInfo(ArrayList<CoinChange> rlt);

}
