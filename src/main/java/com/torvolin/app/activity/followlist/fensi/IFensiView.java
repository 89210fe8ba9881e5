/*
 * Callbacks through which the presenter returns a fans page, a failed load, or a finished follow
 * request to the fragment.
 */
package com.torvolin.app.activity.followlist.fensi;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.MessageModel;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

public interface IFensiView extends IView {

    void myFansList(List<MessageModel> list);

    /** The page's request failed; the rows shown stay. */
    void myFansListFailed();

    void follow(String data, CommonReq req);
}
