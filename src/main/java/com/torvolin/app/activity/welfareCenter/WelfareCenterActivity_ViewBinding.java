/*
 * Connects WelfareCenterActivity to its layout. It looks up the title, the two counters and the
 * task list and stores them in the activity's fields, and it routes taps on five views to
 * onViewClick. The click views are also kept here so unbind can detach their listeners and clear
 * every reference.
 */
package com.torvolin.app.activity.welfareCenter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class WelfareCenterActivity_ViewBinding implements Unbinder {
  private WelfareCenterActivity target;

  private View imgBackView;
  private View layoutMoneyView;
  private View layoutRedView;
  private View tvQuestionView;
  private View tvJbMallView;

  /**
   * Binds against the window's decor view, so the ids are searched across the whole content of the
   * activity.
   */
  public WelfareCenterActivity_ViewBinding(WelfareCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelfareCenterActivity_ViewBinding(final WelfareCenterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the layout
    // or the view has a different type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mineDou = Utils.findRequiredViewAsType(source, R.id.id_fragment_mine_money, "field 'mineDou'", TextView.class);
    target.mineCash = Utils.findRequiredViewAsType(source, R.id.id_fragment_mine_cash, "field 'mineCash'", TextView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    imgBackView = view;
    // The debouncing listener drops a tap that comes while another click is still being handled,
    // so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_money, "method 'onViewClick'");
    layoutMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_red, "method 'onViewClick'");
    layoutRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClick'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jbMall, "method 'onViewClick'");
    tvJbMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareCenterActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mineDou = null;
    target.mineCash = null;
    target.lvData = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layoutMoneyView.setOnClickListener(null);
    layoutMoneyView = null;
    layoutRedView.setOnClickListener(null);
    layoutRedView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    tvJbMallView.setOnClickListener(null);
    tvJbMallView = null;
  }
}
