/*
 * Presenter for the find screen; it adds nothing to its base class.
 */
package com.torvolin.app.fragment.find;

import com.torvolin.app.base.AppBasePresenter;

public class FindPresenter extends AppBasePresenter<IFindView> implements IFindPresenter {
    private static final String TAG = "FindPresenter";

}
