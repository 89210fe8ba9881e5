/*
 * Callback for clicks on a search item or on one of its images.
 */
package com.torvolin.app.callback;

import com.torvolin.app.model.SearchModel;

public interface OnSearchItemClickListener {
    void onSearchItemClick(SearchModel model);

    void onSearchImageItemClick(int pos, int imagePos);
}
