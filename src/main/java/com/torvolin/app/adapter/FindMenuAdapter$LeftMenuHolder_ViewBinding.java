/*
 * Binds the text and background image views of a FindMenuAdapter row into its holder, and clears
 * them on unbind().
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class FindMenuAdapter$LeftMenuHolder_ViewBinding implements Unbinder {
  private FindMenuAdapter.LeftMenuHolder target;

  /**
   * Either lookup throws if the row lacks that id or the view there has another type.
   */
  public FindMenuAdapter$LeftMenuHolder_ViewBinding(FindMenuAdapter.LeftMenuHolder target,
      View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindMenuAdapter.LeftMenuHolder target = this.target;
    // A second unbind() throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.viewBg = null;
  }
}
