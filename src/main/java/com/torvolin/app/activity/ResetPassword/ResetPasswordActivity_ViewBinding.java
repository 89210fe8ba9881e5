/*
 * Wires ResetPasswordActivity to its layout. It assigns the title and the two password fields and
 * routes clicks on the back and reset buttons to onViewClick. It keeps those two views so that
 * unbind can detach their listeners and clear every field it set.
 */
package com.torvolin.app.activity.ResetPassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View view7f0a01e4;

  private View view7f0a01bb;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or of
    // another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.id_reset_pwdEt1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.id_reset_pwdEt2, "field 'editText2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    view7f0a01e4 = view;
    // DebouncingOnClickListener drops a second click that arrives in the same frame as the first,
    // so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_reset_bt, "method 'onViewClick'");
    view7f0a01bb = view;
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
    ResetPasswordActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.editText1 = null;
    target.editText2 = null;

    // The listeners are removed as well, so the views no longer hold the activity after unbind.
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a01bb.setOnClickListener(null);
    view7f0a01bb = null;
  }
}
