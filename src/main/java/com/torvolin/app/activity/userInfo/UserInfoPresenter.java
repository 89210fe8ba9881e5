/*
 * Presenter for the user info page that adds nothing to the base presenter's behaviour.
 */
package com.torvolin.app.activity.userInfo;

import com.torvolin.app.base.AppBasePresenter;

/**
 * UserInfoPresenter
 */
public class UserInfoPresenter extends AppBasePresenter<IUserInfoView> implements IUserInfoPresenter {
    private static final String TAG = "UserInfoPresenter";
}
