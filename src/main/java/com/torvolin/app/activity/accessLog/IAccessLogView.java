/*
 * Callbacks the access-log presenter uses to deliver a page of entries, report a failed page load,
 * and confirm a follow change.
 */
package com.torvolin.app.activity.accessLog;

import com.torvolin.app.entity.request.CommonReq;
import com.torvolin.app.entity.result.AccessLogItem;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.List;

public interface IAccessLogView extends IView {
    void getAccessLog(List<AccessLogItem> list);

    /** The page's request failed; the rows shown stay. */
    void getAccessLogFailed();

    /**
     * The request passed back is the one the follow was sent with, so the caller can read its buid
     * and type.
     */
    void follow(String result, CommonReq req);
}
