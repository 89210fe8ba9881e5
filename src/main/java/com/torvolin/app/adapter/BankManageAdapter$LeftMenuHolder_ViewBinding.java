/*
 * Attaches the content container, text, icon view and delete view of a bank-manage row to
 * BankManageAdapter.LeftMenuHolder, and detaches them on unbind.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class BankManageAdapter$LeftMenuHolder_ViewBinding implements Unbinder {
  private BankManageAdapter.LeftMenuHolder target;

  public BankManageAdapter$LeftMenuHolder_ViewBinding(BankManageAdapter.LeftMenuHolder target,
      View source) {
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // viewBg and view_del are fetched as plain View with no type cast, since the holder declares
    // them as View.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.view_del = Utils.findRequiredView(source, R.id.view_del, "field 'view_del'");
  }

  @Override
  public void unbind() {
    BankManageAdapter.LeftMenuHolder target = this.target;
    // Unbind is one-shot: a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.tvText = null;
    target.viewBg = null;
    target.view_del = null;
  }
}
