package com.torvolin.app.activity.dbRecord.chongzhi;

import com.torvolin.app.entity.result.RecordModel;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.ArrayList;

/**
 * Receives one page of top-up records; models may be null.
 */
public interface IChongzhiView extends IView {
    void payLog(ArrayList<RecordModel> models);

    /** The page's request failed; the rows shown stay. */
    void payLogFailed();
}
