/*
 * View side of user search: it receives a page of users, a failed page, and a follow result
 * together with its request.
 */
package com.torvolin.app.activity.search.yonghu;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.NoFollowListRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

public interface IYonghuView extends IView {
    void queryConsumer(List<NoFollowListRlt> list);

    /** The page's request failed; the users shown stay. */
    void queryConsumerFailed();

    void follow(String result,CommonReq commonReq);
}
