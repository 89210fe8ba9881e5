/*
 * Connects ZongheFragment's three view fields to the views with matching ids under the given root,
 * and clears them later. findRequiredViewAsType throws an exception naming the field if a view is
 * missing or has the wrong type. unbind may run only once; a second call throws because target is
 * already null.
 */
package com.torvolin.app.activity.search.zonghe;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ZongheFragment_ViewBinding implements Unbinder {
  private ZongheFragment target;

  @UiThread
  public ZongheFragment_ViewBinding(ZongheFragment target, View source) {
    this.target = target;

    target.xrvData = Utils.findRequiredViewAsType(source, R.id.xrv_data, "field 'xrvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZongheFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvData = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
