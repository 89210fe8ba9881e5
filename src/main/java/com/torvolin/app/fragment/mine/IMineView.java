/*
 * View contract for the profile screen, which receives the loaded profile result from the
 * presenter.
 */
package com.torvolin.app.fragment.mine;

import com.torvolin.app.entity.result.MyCenterRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

public interface IMineView extends IView {
    /**
     * 个人信息
     */
    void loadUserInfo(MyCenterRlt myCenterRlt);
}
