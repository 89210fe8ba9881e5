/*
 * Binds PayAccountActivity's title, right-hand title button and recycler view by resource id, and
 * sends clicks on the right title, back and add views to onViewClick; unbind reverses all of this.
 * Each of the three clickable views is kept in a field so its listener can be cleared later. All
 * three share the single onViewClick handler, which tells them apart by view id.
 */
package com.torvolin.app.activity.payAccount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

/**
* 支付账号管理
*/
public class PayAccountActivity_ViewBinding implements Unbinder {
  private PayAccountActivity target;

  private View view7f0a01e4;

  private View view7f0a04c6;

  private View view7f0a0442;

  @UiThread
  public PayAccountActivity_ViewBinding(PayAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAccountActivity_ViewBinding(final PayAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_title_right is both a bound field and a click target, so it is found once, cast to
    // TextView and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view7f0a04c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClick'");
    view7f0a0442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAccountActivity target = this.target;
    // The target field works as the bound flag: after the first unbind it is null, and any further
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_title_right = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity after unbinding.
    view7f0a04c6.setOnClickListener(null);
    view7f0a04c6 = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a0442.setOnClickListener(null);
    view7f0a0442 = null;
  }
}
