/*
 * Connects MyWalletActivity to its layout. The constructor finds the title and four text views by
 * id, casts them to TextView and stores them in the activity's fields. It gives the balance,
 * diamond, card, eye-tip and back views a debouncing click listener that forwards to onViewClick.
 * Each clickable view is also kept in its own field so unbind can detach its listener. unbind
 * nulls the activity's fields and those listeners, and may run only once.
 */
package com.torvolin.app.activity.videoHistory.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View viewZijin;

  private View viewDoubabi;

  private View viewKabao;

  private View viewMoneyTip;

  private View viewImgBack;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The single-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the stored
    // object and the listened-to object are the same.
    view = Utils.findRequiredView(source, R.id.tv_zijin, "field 'tv_zijin' and method 'onViewClick'");
    target.tv_zijin = Utils.castView(view, R.id.tv_zijin, "field 'tv_zijin'", TextView.class);
    viewZijin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doubabi, "field 'tv_doubabi' and method 'onViewClick'");
    target.tv_doubabi = Utils.castView(view, R.id.tv_doubabi, "field 'tv_doubabi'", TextView.class);
    viewDoubabi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kabao, "field 'tv_kabao' and method 'onViewClick'");
    target.tv_kabao = Utils.castView(view, R.id.tv_kabao, "field 'tv_kabao'", TextView.class);
    viewKabao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_tip, "field 'tv_money_tip' and method 'onViewClick'");
    target.tv_money_tip = Utils.castView(view, R.id.tv_money_tip, "field 'tv_money_tip'", TextView.class);
    viewMoneyTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The back button is only a click target, so it gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Because target is nulled before the rest, a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tv_zijin = null;
    target.tv_doubabi = null;
    target.tv_kabao = null;
    target.tv_money_tip = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners.
    viewZijin.setOnClickListener(null);
    viewZijin = null;
    viewDoubabi.setOnClickListener(null);
    viewDoubabi = null;
    viewKabao.setOnClickListener(null);
    viewKabao = null;
    viewMoneyTip.setOnClickListener(null);
    viewMoneyTip = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
