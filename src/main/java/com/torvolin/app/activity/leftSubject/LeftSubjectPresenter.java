/*
 * Presenter for this screen; it adds nothing to AppBasePresenter beyond the declared interface.
 */
package com.torvolin.app.activity.leftSubject;

import com.torvolin.app.base.AppBasePresenter;

/**
 * 左示活动Presenter实现类
 */
public class LeftSubjectPresenter extends AppBasePresenter<ILeftSubjectView> implements ILeftSubjectPresenter {

    private static final String TAG = "LeftSubjectPresenter";


}
