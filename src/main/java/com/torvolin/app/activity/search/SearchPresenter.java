/*
 * Presenter for the search host; it adds nothing to AppBasePresenter.
 */
package com.torvolin.app.activity.search;

import com.torvolin.app.base.AppBasePresenter;

public class SearchPresenter extends AppBasePresenter<ISearchView> implements ISearchPresenter {
}
