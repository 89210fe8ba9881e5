package com.torvolin.app.activity.dbRecord.zhangdan;

import com.torvolin.app.entity.result.AccountLogRlt;
import com.torradex.app.basic.androidboot.mvp.IView;

public interface IZhangdanView extends IView {
    /**
     * Receives one page of results. The argument may be null or carry an empty list, and the
     * fragment treats both as no new rows.
     */
    public void accountLog(AccountLogRlt accountlogRlt);

    /** The page's request failed; the rows shown stay. */
    public void accountLogFailed();
}
