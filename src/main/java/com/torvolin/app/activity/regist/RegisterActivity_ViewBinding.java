/*
 * Connects RegisterActivity's annotated fields and click handler to the views of its layout, and
 * detaches them again. The constructor finds each required view by id and assigns the inputs,
 * label and checkbox to the activity. It gives five controls a debouncing click listener that
 * forwards to onViewClick, and it keeps those controls so that unbind can later clear their
 * listeners and null every bound field.
 */
package com.torvolin.app.activity.regist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private RegisterActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View getCodeView;
  private View loginView;
  private View closeView;
  private View txtView;
  private View registerView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit root, the lookups search the activity window's decor view, so the layout
    // must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.id_register_phoneEt = Utils.findRequiredViewAsType(source, R.id.id_register_phoneEt, "field 'id_register_phoneEt'", EditText.class);
    target.id_register_codeEt = Utils.findRequiredViewAsType(source, R.id.id_register_codeEt, "field 'id_register_codeEt'", EditText.class);
    target.id_register_pwdEt = Utils.findRequiredViewAsType(source, R.id.id_register_pwdEt, "field 'id_register_pwdEt'", EditText.class);
    target.id_register_aginPwdEt = Utils.findRequiredViewAsType(source, R.id.id_register_aginPwdEt, "field 'id_register_aginPwdEt'", EditText.class);
    // The get-code view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.id_register_getCode, "field 'id_register_getCode' and method 'onViewClick'");
    target.id_register_getCode = Utils.castView(view, R.id.id_register_getCode, "field 'id_register_getCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.id_register_checked = Utils.findRequiredViewAsType(source, R.id.id_register_checked, "field 'id_register_checked'", CheckBox.class);
    // Login, close, agreement text and register are click-only with no field, so only the listener
    // and the stored view are kept.
    view = Utils.findRequiredView(source, R.id.id_register_login, "method 'onViewClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_register_close, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_register_txt, "method 'onViewClick'");
    txtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_register_registerBt, "method 'onViewClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and any later use fails at once.
    target.id_register_phoneEt = null;
    target.id_register_codeEt = null;
    target.id_register_pwdEt = null;
    target.id_register_aginPwdEt = null;
    target.id_register_getCode = null;
    target.id_register_checked = null;

    // The listeners are removed so the views no longer hold them, since each one refers to the
    // activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    txtView.setOnClickListener(null);
    txtView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
