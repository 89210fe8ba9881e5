/*
 * Connects TorvoLinStartActivity's annotated fields and click handler to views found under a root
 * view. The constructor assigns the three layout containers and assigns mImg and mStartTv while
 * also registering them for clicks. The agree, cancel and two document links get click listeners
 * only, and every listener forwards to onViewClick. unbind clears the fields, detaches each
 * listener, and can run only once per binding.
 */
package com.torvolin.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class TorvoLinStartActivity_ViewBinding implements Unbinder {
  private TorvoLinStartActivity target;

  private View viewImg;

  private View viewStartTv;

  private View viewTvCancel;

  private View viewTongyi;

  private View viewYonghuxieyi;

  private View viewYinsizhengce;

  public TorvoLinStartActivity_ViewBinding(TorvoLinStartActivity target) {
    // The activity form uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TorvoLinStartActivity_ViewBinding(final TorvoLinStartActivity target, View source) {
    this.target = target;

    View view;
    target.xieyi_ll = Utils.findRequiredViewAsType(source, R.id.xieyi_ll, "field 'xieyi_ll'", LinearLayout.class);
    target.llMainImg = Utils.findRequiredViewAsType(source, R.id.ll_mainImg, "field 'llMainImg'", LinearLayout.class);
    target.flMainImg = Utils.findRequiredViewAsType(source, R.id.fl_mainImg, "field 'flMainImg'", FrameLayout.class);
    // The image is both a field and a click source, so it is found as a plain View first, cast for
    // the field, and kept in viewImg for unbind.
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'onViewClick'");
    target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", ImageView.class);
    viewImg = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick, which
    // forwards to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'mStartTv' and method 'onViewClick'");
    target.mStartTv = Utils.castView(view, R.id.start_tv, "field 'mStartTv'", TextView.class);
    viewStartTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views bound only for clicks have no field on the activity; the stored reference is what lets
    // unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongyi, "method 'onViewClick'");
    viewTongyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yonghuxieyi, "method 'onViewClick'");
    viewYonghuxieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsizhengce, "method 'onViewClick'");
    viewYinsizhengce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TorvoLinStartActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xieyi_ll = null;
    target.llMainImg = null;
    target.flMainImg = null;
    target.mImg = null;
    target.mStartTv = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewStartTv.setOnClickListener(null);
    viewStartTv = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTongyi.setOnClickListener(null);
    viewTongyi = null;
    viewYonghuxieyi.setOnClickListener(null);
    viewYonghuxieyi = null;
    viewYinsizhengce.setOnClickListener(null);
    viewYinsizhengce = null;
  }
}
