package com.torvolin.app.activity.leftSubject;

import com.torradex.app.basic.androidboot.mvp.IView;

/**
 * 左示活动视图接口
 */
public interface ILeftSubjectView extends IView {

}
