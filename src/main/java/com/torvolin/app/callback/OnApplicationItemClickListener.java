/*
 * Reports a clicked application item together with its list position.
 */
package com.torvolin.app.callback;

import com.torvolin.app.model.ApplicationModel;

public interface OnApplicationItemClickListener {
    void onApplicationItemClick(ApplicationModel applicationModel,int pos);
}
