/*
 * Connects WithdrawalActivity to its layout. It looks up the activity's five view fields by id and
 * routes clicks from five views into onViewClick. Each click listener is a
 * DebouncingOnClickListener, so rapid repeated taps are dropped before they reach the activity.
 * References to the clickable views are kept only so unbind can detach their listeners, and unbind
 * also nulls the activity's view fields. The binding is single-use: a second unbind throws
 * IllegalStateException.
 */
package com.torvolin.app.activity.withdrawal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  private View viewBack;
  private View viewTitleRight;
  private View viewChangeAccount;
  private View viewRecord;
  private View viewWithdrawal;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public WithdrawalActivity_ViewBinding(WithdrawalActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_title_right is both a bound field and a click source, so one lookup serves both, and the
    // cast checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.id_coin_balance, "field 'balanceTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.id_coin_account, "field 'accountTv'", TextView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.id_coin_limit, "field 'limitTv'", TextView.class);
    // The other four click sources have no fields; the lookup fails if their id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.id_coin_change_account, "method 'onViewClick'");
    viewChangeAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.leijishouyi, "method 'onViewClick'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.id_coin_withdrawal, "method 'onViewClick'");
    viewWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // Clearing target first makes any later call fail here instead of reaching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_title_right = null;
    target.balanceTv = null;
    target.accountTv = null;
    target.limitTv = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChangeAccount.setOnClickListener(null);
    viewChangeAccount = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
  }
}
