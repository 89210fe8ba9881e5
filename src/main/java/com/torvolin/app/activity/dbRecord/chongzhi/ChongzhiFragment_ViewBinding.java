/*
 * Looks up ChongzhiFragment's refresh layout and list view by id when bound, and clears both
 * fields again on unbind.
 */
package com.torvolin.app.activity.dbRecord.chongzhi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChongzhiFragment_ViewBinding implements Unbinder {
  private ChongzhiFragment target;

  public ChongzhiFragment_ViewBinding(ChongzhiFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if either view is missing from source or has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChongzhiFragment target = this.target;
    // A second unbind throws; nulling the fields leaves the fragment holding no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
