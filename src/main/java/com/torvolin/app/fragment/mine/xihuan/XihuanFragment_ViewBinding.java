/*
 * Binds XihuanFragment's three view fields to views found by id in the given root, and clears them
 * again on unbind. findRequiredViewAsType throws if a view is missing or has another type, so the
 * layout must contain all three ids.
 */
package com.torvolin.app.fragment.mine.xihuan;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class XihuanFragment_ViewBinding implements Unbinder {
  private XihuanFragment target;

  public XihuanFragment_ViewBinding(XihuanFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.xrvData = Utils.findRequiredViewAsType(source, R.id.xrv_data, "field 'xrvData'", RecyclerView.class);
    target.root1 = Utils.findRequiredViewAsType(source, R.id.root1, "field 'root1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XihuanFragment target = this.target;
    // Because target is set to null first, a second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.xrvData = null;
    target.root1 = null;
  }
}
