/*
 * Presenter for the service center screen; adds nothing to AppBasePresenter except a tag.
 */
package com.torvolin.app.activity.service;

import com.torvolin.app.base.AppBasePresenter;

public class ServiceCenterPresenter extends AppBasePresenter<IServiceCenterView> implements IServiceCenterPresenter
{
	private static final String TAG = "LeftSubjectPresenter";
}
