package com.torvolin.app.activity.followlist.support;

import com.torvolin.app.entity.result.MessageModel;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

/**
 * View side of the support list; called once for every page that loads or fails.
 */
public interface ISupportView extends IView {

    /** 支持列表 */
    void myRewardList(List<MessageModel> list);

    /** The page's request failed; the rows shown stay. */
    void myRewardListFailed();
}
