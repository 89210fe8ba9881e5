/*
 * Contract for the works screen's presenter. userDynamic fetches one page of a user's videos, and
 * videoDelete removes the chosen ones by id.
 */
package com.torvolin.app.fragment.mine.zuopin;

import com.torvolin.app.entity.request.SearchReq;
import com.torvolin.app.entity.request.VideoDeleteReq;
import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IZuopinPresenter extends IPresenter<IZuopinView> {

    /**
     * 个人主页
     * @param searchReq
     */
    void userDynamic(SearchReq searchReq);

    /**
     * 删除视频
     * @param req
     */
    void videoDelete(VideoDeleteReq req);
}
