/*
 * Looks up TixianFragment's refresh layout and list view by id when bound, and clears both fields
 * again on unbind.
 */
package com.torvolin.app.activity.dbRecord.tixian;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TixianFragment_ViewBinding implements Unbinder {
  private TixianFragment target;

  public TixianFragment_ViewBinding(TixianFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if either view is missing from source or has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TixianFragment target = this.target;
    // A second unbind throws; nulling the fields leaves the fragment holding no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_data = null;
  }
}
