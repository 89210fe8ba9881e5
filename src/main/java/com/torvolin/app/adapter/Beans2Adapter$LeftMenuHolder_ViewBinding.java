/*
 * Binds the root LinearLayout and the value TextView of a Beans2Adapter grid cell to its
 * LeftMenuHolder, and nulls both on unbind.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class Beans2Adapter$LeftMenuHolder_ViewBinding implements Unbinder {
  private Beans2Adapter.LeftMenuHolder target;

  public Beans2Adapter$LeftMenuHolder_ViewBinding(Beans2Adapter.LeftMenuHolder target,
      View source) {
    this.target = target;

    // Each lookup by id must find a view of the requested type in source; the quoted field name
    // labels any failure.
    target.root = Utils.findRequiredViewAsType(source, R.id.id_item_root, "field 'root'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.id_item, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    Beans2Adapter.LeftMenuHolder target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.text = null;
  }
}
