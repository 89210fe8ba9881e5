/*
 * Reports the search result whose attention control was clicked.
 */
package com.torvolin.app.callback;

import com.torvolin.app.model.SearchModel;

public interface OnAttentionClickListener {
    void onAttentionClick(SearchModel searchModel);
}
