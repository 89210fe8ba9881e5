/*
 * Binds OrdersActivity's title and RecyclerView and forwards back-icon clicks to onViewClick
 * through a debounced listener. Only the back icon is kept in a field, because it alone has a
 * listener to detach. unbind clears the target first and throws if called a second time.
 */
package com.torvolin.app.activity.mall.orders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class OrdersActivity_ViewBinding implements Unbinder {
  private OrdersActivity target;

  private View view7f0a01e4;

  @UiThread
  public OrdersActivity_ViewBinding(OrdersActivity target) {
    // Needs the content view in place, which OrdersActivity sets in initView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersActivity_ViewBinding(final OrdersActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The RecyclerView is required; a missing id or a view of another type throws here, naming the
    // field.
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_title = null;
    target.rv_data = null;

    // Detaching the listener keeps the back icon from calling onViewClick on a released target.
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
  }
}
