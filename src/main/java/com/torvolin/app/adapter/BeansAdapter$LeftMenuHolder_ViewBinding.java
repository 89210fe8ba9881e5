/*
 * Binds the root layout and the two text views of a BeansAdapter grid cell (amount and price) to
 * its LeftMenuHolder, and clears them on unbind.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class BeansAdapter$LeftMenuHolder_ViewBinding implements Unbinder {
  private BeansAdapter.LeftMenuHolder target;

  public BeansAdapter$LeftMenuHolder_ViewBinding(BeansAdapter.LeftMenuHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.id_item_root, "field 'root'", LinearLayout.class);
    target.beansTv = Utils.findRequiredViewAsType(source, R.id.id_item_beans, "field 'beansTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.id_item_money, "field 'moneyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BeansAdapter.LeftMenuHolder target = this.target;
    // After the first unbind target is null, so a repeat call throws IllegalStateException instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.beansTv = null;
    target.moneyTv = null;
  }
}
