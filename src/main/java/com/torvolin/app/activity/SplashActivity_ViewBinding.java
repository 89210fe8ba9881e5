/*
 * Connects SplashActivity to its layout: it finds each required view by id, fills the activity's
 * five view fields and gives six views a click listener that forwards to onViewClick. The
 * clickable views are kept in fields so unbind can detach their listeners later. unbind also nulls
 * the activity's view fields and may be called only once.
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

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept only so unbind can remove each listener; four of these views have no field in
   * SplashActivity.
   */
  private View imgClickView;
  private View startTvClickView;
  private View cancelClickView;
  private View tongyiClickView;
  private View yonghuxieyiClickView;
  private View yinsizhengceClickView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain all of these.
    target.xieyi_ll = Utils.findRequiredViewAsType(source, R.id.xieyi_ll, "field 'xieyi_ll'", LinearLayout.class);
    target.llMainImg = Utils.findRequiredViewAsType(source, R.id.ll_mainImg, "field 'llMainImg'", LinearLayout.class);
    target.flMainImg = Utils.findRequiredViewAsType(source, R.id.fl_mainImg, "field 'flMainImg'", FrameLayout.class);
    // img is both a field and a click target, so it is looked up once, cast for the field and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'onViewClick'");
    target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", ImageView.class);
    imgClickView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'mStartTv' and method 'onViewClick'");
    target.mStartTv = Utils.castView(view, R.id.start_tv, "field 'mStartTv'", TextView.class);
    startTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongyi, "method 'onViewClick'");
    tongyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yonghuxieyi, "method 'onViewClick'");
    yonghuxieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsizhengce, "method 'onViewClick'");
    yinsizhengceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xieyi_ll = null;
    target.llMainImg = null;
    target.flMainImg = null;
    target.mImg = null;
    target.mStartTv = null;

    // Removing each listener drops its reference to the activity, so views that outlive it do not
    // keep it in memory.
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    startTvClickView.setOnClickListener(null);
    startTvClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    tongyiClickView.setOnClickListener(null);
    tongyiClickView = null;
    yonghuxieyiClickView.setOnClickListener(null);
    yonghuxieyiClickView = null;
    yinsizhengceClickView.setOnClickListener(null);
    yinsizhengceClickView = null;
  }
}
