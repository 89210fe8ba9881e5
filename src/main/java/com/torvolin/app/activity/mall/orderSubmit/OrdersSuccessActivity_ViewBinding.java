/*
 * Binds the confirmation screen's title field and wires its three clickable views to
 * OrdersSuccessActivity.onViewClick. The constructor does every lookup and listener setup and
 * keeps each clickable view in a field. unbind later detaches those listeners, clears the target,
 * and may run only once.
 */
package com.torvolin.app.activity.mall.orderSubmit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class OrdersSuccessActivity_ViewBinding implements Unbinder {
  private OrdersSuccessActivity target;

  private View view7f0a01e4;

  private View view7f0a047d;

  private View view7f0a045e;

  @UiThread
  public OrdersSuccessActivity_ViewBinding(OrdersSuccessActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersSuccessActivity_ViewBinding(final OrdersSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent or the view has the
    // wrong type, and the message names the field or method.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    view7f0a01e4 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run a queued reset,
    // so two quick taps trigger only one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jxdh, "method 'onViewClick'");
    view7f0a047d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ddxq, "method 'onViewClick'");
    view7f0a045e = view;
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
    OrdersSuccessActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the view fields that were already
    // nulled.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;

    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a047d.setOnClickListener(null);
    view7f0a047d = null;
    view7f0a045e.setOnClickListener(null);
    view7f0a045e = null;
  }
}
