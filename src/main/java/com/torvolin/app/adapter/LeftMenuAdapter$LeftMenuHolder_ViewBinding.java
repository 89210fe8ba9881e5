/*
 * Connects a LeftMenuHolder's tvText and viewBg fields to the views with ids tv_text and view_bg
 * under a source view, and unbind later sets both fields to null. The binding holds the holder
 * only until unbind runs.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class LeftMenuAdapter$LeftMenuHolder_ViewBinding implements Unbinder {
  private LeftMenuAdapter.LeftMenuHolder target;

  public LeftMenuAdapter$LeftMenuHolder_ViewBinding(LeftMenuAdapter.LeftMenuHolder target,
      View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    LeftMenuAdapter.LeftMenuHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.viewBg = null;
  }
}
