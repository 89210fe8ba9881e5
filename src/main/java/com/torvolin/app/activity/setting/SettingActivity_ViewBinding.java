/*
 * Connects SettingActivity to its layout: it looks up two text fields and ten clickable rows by id
 * under a root view, stores the text views straight into the activity's fields, and routes every
 * click to onViewClick, which tells rows apart by view id. References to the clickable views are
 * kept so unbind can detach their listeners and release the activity; unbind may run only once.
 */
package com.torvolin.app.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can clear each row's click listener.
   */
  private View tvUpdateView;
  private View imgBackView;
  private View tvAnquanView;
  private View tvYoungstersView;
  private View tvHelpView;
  private View tvXieyiView;
  private View tvYinsiView;
  private View tvQuanxianView;
  private View tvAboutView;
  private View idExitView;

  /**
   * Uses the window's decor view as the root, so every id must be found in the activity's content.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw IllegalStateException naming the field or method when an id
    // is missing, so every listed row must exist in the layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_update is both a bound field and a click target, so it is looked up once, cast to
    // TextView and given the shared listener.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'onViewClick'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
    tvUpdateView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap does not open a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Rows that are only click targets are looked up without a cast, since no field receives them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_anquan, "method 'onViewClick'");
    tvAnquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_youngsters, "method 'onViewClick'");
    tvYoungstersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClick'");
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClick'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClick'");
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quanxian, "method 'onViewClick'");
    tvQuanxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_exit, "method 'onViewClick'");
    idExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_update = null;

    // Clearing the listeners means the views no longer hold the activity through the click
    // callbacks.
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvAnquanView.setOnClickListener(null);
    tvAnquanView = null;
    tvYoungstersView.setOnClickListener(null);
    tvYoungstersView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
    tvQuanxianView.setOnClickListener(null);
    tvQuanxianView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    idExitView.setOnClickListener(null);
    idExitView = null;
  }
}
