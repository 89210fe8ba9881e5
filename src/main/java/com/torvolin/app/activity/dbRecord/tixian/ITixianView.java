package com.torvolin.app.activity.dbRecord.tixian;

import com.torvolin.app.entity.result.RecordModel;
import com.torradex.app.basic.androidboot.mvp.IView;

import java.util.ArrayList;

/**
 * Receives one page of withdrawal records; models may be null.
 */
public interface ITixianView extends IView {
    void withdrawLog(ArrayList<RecordModel> models);

    /** The page's request failed; the rows shown stay. */
    void withdrawLogFailed();
}
