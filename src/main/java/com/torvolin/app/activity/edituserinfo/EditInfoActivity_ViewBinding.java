/*
 * Connects EditInfoActivity's five view fields to views in its layout and routes clicks on the
 * save label and the back image to the activity's onClick. The two clickable views are kept in
 * view7f0a04c6 and view7f0a01e4 so unbind can detach their listeners; unbind also nulls the fields
 * and may run only once.
 */
package com.torvolin.app.activity.edituserinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  private View view7f0a04c6;

  private View view7f0a01e4;

  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    // One lookup serves both the field and the click binding, so a missing view fails naming both.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view7f0a04c6 = view;
    // DebouncingOnClickListener drops extra clicks arriving in quick succession before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.descTv = Utils.findRequiredViewAsType(source, R.id.id_edit_info_instructions, "field 'descTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.id_edit_info_edit, "field 'editText'", EditText.class);
    target.maxNumTv = Utils.findRequiredViewAsType(source, R.id.id_edit_info_num, "field 'maxNumTv'", TextView.class);
    // The back image is bound only for clicks; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tv_title_right = null;
    target.descTv = null;
    target.editText = null;
    target.maxNumTv = null;

    // Detaching the listeners stops the views from calling into the activity after unbind.
    view7f0a04c6.setOnClickListener(null);
    view7f0a04c6 = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
  }
}
