/*
 * Connects ZuopinFragment's five view fields to the views of an inflated layout, looking each one
 * up by id, and releases them again on unbind. Construction must come before any use of the
 * fields, and unbind can succeed once.
 */
package com.torvolin.app.fragment.mine.zuopin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ZuopinFragment_ViewBinding implements Unbinder {
  private ZuopinFragment target;

  @UiThread
  public ZuopinFragment_ViewBinding(ZuopinFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or of another type, so a layout without
    // these ids cannot be bound.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.xrvData = Utils.findRequiredViewAsType(source, R.id.xrv_data, "field 'xrvData'", RecyclerView.class);
    target.root1 = Utils.findRequiredViewAsType(source, R.id.root1, "field 'root1'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuopinFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.xrvData = null;
    target.root1 = null;
    target.ivBack = null;
    target.tvDelete = null;
  }
}
