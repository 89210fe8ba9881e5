/*
 * Presenter contract for the settings screen's two update checks: page-load and manual.
 */
package com.torvolin.app.activity.setting;

import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface ISettingPresenter extends IPresenter<ISettingView>
{
	void checkUpdate();

	void checkUpdateProduction(String versionCode);
}
