/*
 * Connects ServiceCenterActivity's three view fields to views found by id and routes clicks on the
 * right title text and the back image to onViewClick. The views that carry listeners are kept in
 * fields so that unbind can detach them. unbind may run only once and throws on a second call.
 */
package com.torvolin.app.activity.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  private View titleRightView;

  private View backImgView;

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    // With no root given, lookups start from the window's decor view, so the content layout must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap is handled
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    backImgView = view;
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
    ServiceCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_title_right = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
