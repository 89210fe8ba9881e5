/*
 * Binds ZhangdanFragment's refresh layout, record list and type label from the given view, and
 * clears those fields again on unbind.
 */
package com.torvolin.app.activity.dbRecord.zhangdan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ZhangdanFragment_ViewBinding implements Unbinder {
  private ZhangdanFragment target;

  public ZhangdanFragment_ViewBinding(ZhangdanFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is not found or the view has
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhangdanFragment target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_type = null;
  }
}
