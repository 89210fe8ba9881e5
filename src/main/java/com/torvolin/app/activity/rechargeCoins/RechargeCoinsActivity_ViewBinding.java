/*
 * Connects RechargeCoinsActivity's annotated fields to views found under a root view and routes
 * clicks on seven views to its onViewClick. The one-argument constructor uses the window's decor
 * view as that root. Each clickable view is kept in its own field so unbind can detach its
 * listener later. unbind also nulls the target's view fields and may run only once.
 */
package com.torvolin.app.activity.rechargeCoins;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class RechargeCoinsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private RechargeCoinsActivity target;

  /**
   * Clickable views kept only so unbind can clear their listeners.
   */
  private View view7f0a04c6;

  private View view7f0a04df;

  private View view7f0a04d7;

  private View view7f0a01e4;

  private View view7f0a0467;

  private View view7f0a04a8;

  private View view7f0a044c;

  public RechargeCoinsActivity_ViewBinding(RechargeCoinsActivity target) {
    // Binds against the decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeCoinsActivity_ViewBinding(final RechargeCoinsActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the quoted field or method description if an id is missing
    // from the layout or the view has the wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view7f0a04c6 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on recharge reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_coins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tv_coins'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_zfb, "field 'tv_zfb' and method 'onViewClick'");
    target.tv_zfb = Utils.castView(view, R.id.tv_zfb, "field 'tv_zfb'", TextView.class);
    view7f0a04df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tv_wx' and method 'onViewClick'");
    target.tv_wx = Utils.castView(view, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    view7f0a04d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_coins_have = Utils.findRequiredViewAsType(source, R.id.tv_coins_have, "field 'tv_coins_have'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // img_back, tv_duihuan, tv_rexplain and tv_chongzhi are only clicked and never assigned to
    // activity fields; the stored reference is what lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duihuan, "method 'onViewClick'");
    view7f0a0467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rexplain, "method 'onViewClick'");
    view7f0a04a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "method 'onViewClick'");
    view7f0a044c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeCoinsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity finds null.
    target.titleTv = null;
    target.tv_title_right = null;
    target.tv_coins = null;
    target.recyclerView = null;
    target.tv_zfb = null;
    target.tv_wx = null;
    target.tv_coins_have = null;
    target.tv_money = null;

    // Clearing listeners drops the anonymous listeners, each of which holds the target.
    view7f0a04c6.setOnClickListener(null);
    view7f0a04c6 = null;
    view7f0a04df.setOnClickListener(null);
    view7f0a04df = null;
    view7f0a04d7.setOnClickListener(null);
    view7f0a04d7 = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a0467.setOnClickListener(null);
    view7f0a0467 = null;
    view7f0a04a8.setOnClickListener(null);
    view7f0a04a8 = null;
    view7f0a044c.setOnClickListener(null);
    view7f0a044c = null;
  }
}
