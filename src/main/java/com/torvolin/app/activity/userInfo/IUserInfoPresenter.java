package com.torvolin.app.activity.userInfo;

import com.torradex.app.basic.androidboot.mvp.IPresenter;

/**
 * IUserInfoPresenter
 * App层
 */
public interface IUserInfoPresenter extends IPresenter<IUserInfoView> {
}
