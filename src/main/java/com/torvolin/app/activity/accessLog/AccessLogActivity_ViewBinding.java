/*
 * Wires AccessLogActivity to its layout. It assigns the title, the refresh layout and the recycler
 * view, and routes back-button clicks to onViewClick. It keeps the back view so that unbind can
 * detach its listener and clear every field it set.
 */
package com.torvolin.app.activity.accessLog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AccessLogActivity_ViewBinding implements Unbinder {
  private AccessLogActivity target;

  private View view7f0a01e4;

  @UiThread
  public AccessLogActivity_ViewBinding(AccessLogActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccessLogActivity_ViewBinding(final AccessLogActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back button is kept in a field because unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    view7f0a01e4 = view;
    // DebouncingOnClickListener drops a second click that arrives in the same frame as the first.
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
    AccessLogActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener stops the back view from keeping the activity reachable after unbind.
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
  }
}
