/*
 * Callbacks FocusFragment receives from FocusPresenter. setDynamic gets null on failure, and
 * follow also receives the request it answers.
 */
package com.torvolin.app.fragment.focus;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torvolin.app.entity.result.VideoRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

public interface IFocusView extends IView {
    void setDynamic(VideoRlt result);

    void setNoFollowList(List<NoFollowListRlt> result);

    void followUsers(String s);

    void follow(String s, CommonReq commonReq);
}
