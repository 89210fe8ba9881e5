/*
 * Presenter contract for the profile screen, whose one action requests profile data from a search
 * request.
 */
package com.torvolin.app.fragment.mine;

import com.torvolin.app.entity.request.SearchReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IMinePresenter extends IPresenter<IMineView> {
    /**
     * 获取个人信息
     */
    void loadUserInfo(SearchReq searchReq);
}
