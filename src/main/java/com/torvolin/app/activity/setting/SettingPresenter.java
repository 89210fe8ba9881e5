/*
 * Runs the two version checks for the settings screen through the same StartInteractor loader. The
 * page-load check sends the installed version code and reports to setVersionDataForJson, while the
 * manual check sends an empty string and reports to doUpdate. Failures are passed on as null so
 * the view can skip them.
 */
package com.torvolin.app.activity.setting;

import com.torvolin.app.base.AppBasePresenter;
import com.torvolin.app.base.RefreshDataRunnable;
import com.torvolin.app.entity.VersionDataForJson;
import com.torvolin.app.interactor.StartInteractor;

public class SettingPresenter extends AppBasePresenter<ISettingView> implements ISettingPresenter
{
	private static final String TAG = "SettingPresenter";

	@Override
	public void checkUpdateProduction(String versionCode)
	{
		StartInteractor.CheckUpdateProductionLoader loader = new StartInteractor.CheckUpdateProductionLoader();
		loadData(new RefreshDataRunnable<String, VersionDataForJson>(this, loader, versionCode)
		{
			@Override
			public void onPreCall()
			{
				// Set before the base pre-call hook runs; only the page-load check sets it.
				setStartTask(false);
				super.onPreCall();
			}

			@Override
			public void onSuccess(VersionDataForJson versionDataForJson)
			{
				super.onSuccess(versionDataForJson);
				getView().setVersionDataForJson(versionDataForJson);
			}

			@Override
			public void onError(Throwable error)
			{
				super.onError(error);
				getView().setVersionDataForJson(null);
			}
		});
	}

	//手动更新版本.
	@Override
	public void checkUpdate()
	{
		StartInteractor.CheckUpdateProductionLoader loader = new StartInteractor.CheckUpdateProductionLoader();
		loadData(new RefreshDataRunnable<String, VersionDataForJson>(this, loader, "")
		{
			@Override
			public void onSuccess(VersionDataForJson versionDataForJson)
			{
				super.onSuccess(versionDataForJson);
				getView().doUpdate(versionDataForJson);
			}

			@Override
			public void onError(Throwable error)
			{
				super.onError(error);
				// A null result makes doUpdate do nothing, so a failed manual check shows no
				// update prompt.
				getView().doUpdate(null);
			}
		});

	}

}
