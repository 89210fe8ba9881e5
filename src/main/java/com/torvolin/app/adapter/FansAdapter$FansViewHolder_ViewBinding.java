/*
 * Binds the avatar, nickname and follow-button views of a FansAdapter row into its holder, and
 * clears them on unbind().
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FansAdapter$FansViewHolder_ViewBinding implements Unbinder {
  private FansAdapter.FansViewHolder target;

  /**
   * Each lookup throws, naming the quoted field in its message, if the row lacks that id or holds
   * a different view type there.
   */
  public FansAdapter$FansViewHolder_ViewBinding(FansAdapter.FansViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
  }

  @Override
  public void unbind() {
    FansAdapter.FansViewHolder target = this.target;
    // Throws on a second call, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvFocus = null;
  }
}
