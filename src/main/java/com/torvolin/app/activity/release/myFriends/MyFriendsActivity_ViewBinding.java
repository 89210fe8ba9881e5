/*
 * Butter Knife binding for MyFriendsActivity: it fills the activity's @BindView fields from a view
 * tree and routes clicks on tv_ok and iv_closed to onViewClick. unbind reverses both steps,
 * clearing the fields and listeners. It throws if called twice.
 */
package com.torvolin.app.activity.release.myFriends;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.torvolin.app.view.AutoEndEditText2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFriendsActivity_ViewBinding implements Unbinder {
  private MyFriendsActivity target;

  private View tvOkView;
  private View ivClosedView;

  public MyFriendsActivity_ViewBinding(MyFriendsActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyFriendsActivity_ViewBinding(final MyFriendsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type, so a layout
    // change surfaces here at bind time.
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focusNum, "field 'tvFocusNum'", TextView.class);
    target.mAutoEndEditText2 = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mAutoEndEditText2'", AutoEndEditText2.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.xrvData = Utils.findRequiredViewAsType(source, R.id.xrv_data, "field 'xrvData'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.xrvDataSearch = Utils.findRequiredViewAsType(source, R.id.xrv_data_search, "field 'xrvDataSearch'", RecyclerView.class);
    // tv_ok is both a field and a click target, so it is found once, cast for the field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOK' and method 'onViewClick'");
    target.tvOK = Utils.castView(view, R.id.tv_ok, "field 'tvOK'", TextView.class);
    tvOkView = view;
    // The debouncing listener drops a repeat click arriving before the previous one has been
    // handled, so a double tap on OK runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_closed, "method 'onViewClick'");
    ivClosedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFriendsActivity target = this.target;
    // target doubles as the bound flag; a second unbind hits null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFocusNum = null;
    target.mAutoEndEditText2 = null;
    target.llDefault = null;
    target.refreshLayout = null;
    target.xrvData = null;
    target.llSearch = null;
    target.xrvDataSearch = null;
    target.tvOK = null;

    // The listeners hold the activity, so they are removed before the view references are dropped.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivClosedView.setOnClickListener(null);
    ivClosedView = null;
  }
}
