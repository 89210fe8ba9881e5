package com.torvolin.app.activity.leftSubject;

import com.torradex.app.basic.androidboot.mvp.IPresenter;

/**
 * 左示活动Presenter接口
 */
public interface ILeftSubjectPresenter extends IPresenter<ILeftSubjectView> {

}
