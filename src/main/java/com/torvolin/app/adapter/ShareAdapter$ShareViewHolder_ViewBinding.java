/*
 * Attaches the icon text, label text and background view of a share row to a
 * ShareAdapter.ShareViewHolder, and clears them in unbind. A second unbind throws because the
 * target is already cleared.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class ShareAdapter$ShareViewHolder_ViewBinding implements Unbinder {
  private ShareAdapter.ShareViewHolder target;

  public ShareAdapter$ShareViewHolder_ViewBinding(ShareAdapter.ShareViewHolder target,
      View source) {
    this.target = target;

    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // viewBg is looked up without a type check because the holder field is a plain View.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    ShareAdapter.ShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIcon = null;
    target.tvText = null;
    target.viewBg = null;
  }
}
