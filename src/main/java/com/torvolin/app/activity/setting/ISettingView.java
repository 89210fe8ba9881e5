/*
 * View callbacks for update-check results: one relabels the update row, the other starts the
 * update prompt.
 */
package com.torvolin.app.activity.setting;

import com.torvolin.app.entity.VersionDataForJson;
import com.torradex.app.basic.androidboot.mvp.IView;

public interface ISettingView extends IView
{
	void doUpdate(VersionDataForJson versionDataForJson);

	void setVersionDataForJson(VersionDataForJson versionDataForJson);

}
