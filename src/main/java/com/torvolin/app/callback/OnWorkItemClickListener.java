/*
 * Reports the works model behind a clicked work item.
 */
package com.torvolin.app.callback;

import com.torvolin.app.model.WorksModel;

/**
 * 作品点击回调
 */

public interface OnWorkItemClickListener {

    void onWorkItemClick(WorksModel worksModel);

}
