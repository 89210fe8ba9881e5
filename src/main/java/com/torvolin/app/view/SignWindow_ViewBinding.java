/*
 * Connects a SignWindow to its inflated layout. The constructor looks up five required views by id
 * into the window's fields and attaches debounced click listeners on tv_sign and iv_close that
 * both call SignWindow.onClick. unbind reverses this by nulling those fields and listeners, and it
 * may run only once.
 */
package com.torvolin.app.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class SignWindow_ViewBinding implements Unbinder {
  private SignWindow target;

  private View view7f0a04b3;

  private View view7f0a0213;

  public SignWindow_ViewBinding(final SignWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so the layout must
    // contain every bound view.
    target.tv_signin_bean_num = Utils.findRequiredViewAsType(source, R.id.tv_signin_bean_num, "field 'tv_signin_bean_num'", TextView.class);
    target.tv_signin_num = Utils.findRequiredViewAsType(source, R.id.tv_signin_num, "field 'tv_signin_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onClick'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    // Keeps the view so unbind can remove its listener after the target's field is cleared.
    view7f0a04b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view7f0a0213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gv_data = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'gv_data'", GridView.class);
  }

  @Override
  public void unbind() {
    SignWindow target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_signin_bean_num = null;
    target.tv_signin_num = null;
    target.tv_sign = null;
    target.iv_close = null;
    target.gv_data = null;

    view7f0a04b3.setOnClickListener(null);
    view7f0a04b3 = null;
    view7f0a0213.setOnClickListener(null);
    view7f0a0213 = null;
  }
}
