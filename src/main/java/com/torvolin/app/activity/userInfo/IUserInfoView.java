package com.torvolin.app.activity.userInfo;

import com.torradex.app.basic.androidboot.mvp.IView;

/**
 * IUserInfoView
 * App层接口
 */
public interface IUserInfoView extends IView {
}
