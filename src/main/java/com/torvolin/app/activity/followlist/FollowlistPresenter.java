/*
 * Presenter for the list screen. It adds nothing to AppBasePresenter beyond binding it to
 * IFollowlistView.
 */
package com.torvolin.app.activity.followlist;

import com.torvolin.app.base.AppBasePresenter;

public class FollowlistPresenter extends AppBasePresenter<IFollowlistView> implements IFollowlistPresenter {
    private static final String TAG = "FollowlistPresenter";


    public FollowlistPresenter() {
        super();
    }
}
