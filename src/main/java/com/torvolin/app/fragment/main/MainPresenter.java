/*
 * Presenter for the main fragment; it adds nothing to AppBasePresenter beyond fixing the view type
 * to IMainView.
 */
package com.torvolin.app.fragment.main;

import com.torvolin.app.base.AppBasePresenter;

public class MainPresenter extends AppBasePresenter<IMainView> implements IMainPresenter {

    private static final String TAG = "FindPresenter";

}
