/*
 * Binds BeforeOrdersActivity's back icon and title, then attaches one debounced listener to each
 * of the five clickable views, each forwarding to onViewClick. Every clickable view is kept in a
 * field so that unbind can remove its listener. unbind clears the target first and refuses a
 * second call.
 */
package com.torvolin.app.activity.mall.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class BeforeOrdersActivity_ViewBinding implements Unbinder {
  private BeforeOrdersActivity target;

  private View view7f0a01e4;

  private View view7f0a0226;

  private View view7f0a0210;

  private View view7f0a0224;

  private View view7f0a0223;

  @UiThread
  public BeforeOrdersActivity_ViewBinding(BeforeOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeforeOrdersActivity_ViewBinding(final BeforeOrdersActivity target, View source) {
    this.target = target;

    View view;
    // img_back is both a bound field and a click target, so it is looked up once as a plain View
    // and then cast, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClick'");
    // castView throws if the view found under this id is not an ImageView.
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The title is only read and never clicked, so it gets no listener and no saved view field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    // The remaining four icons are click-only; all their listeners call the same onViewClick,
    // which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_orders, "method 'onViewClick'");
    view7f0a0226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClick'");
    view7f0a0210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_loaction, "method 'onViewClick'");
    view7f0a0224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onViewClick'");
    view7f0a0223 = view;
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
    BeforeOrdersActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target before touching the views means the binding already counts as cleared if
    // a later step throws.
    this.target = null;

    target.img_back = null;
    target.titleTv = null;

    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a0226.setOnClickListener(null);
    view7f0a0226 = null;
    view7f0a0210.setOnClickListener(null);
    view7f0a0210 = null;
    view7f0a0224.setOnClickListener(null);
    view7f0a0224 = null;
    view7f0a0223.setOnClickListener(null);
    view7f0a0223 = null;
  }
}
