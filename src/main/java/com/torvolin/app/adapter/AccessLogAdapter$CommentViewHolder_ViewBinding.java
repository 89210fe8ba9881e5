/*
 * Connects the four views of an access log row to the fields of
 * AccessLogAdapter.CommentViewHolder, and clears them again on unbind. The constructor looks up
 * each view by id inside source and assigns it to the holder. After unbind, the holder's view
 * fields are null.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccessLogAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private AccessLogAdapter.CommentViewHolder target;

  public AccessLogAdapter$CommentViewHolder_ViewBinding(AccessLogAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_allFocus = Utils.findRequiredViewAsType(source, R.id.tv_allFocus, "field 'tv_allFocus'", TextView.class);
  }

  @Override
  public void unbind() {
    AccessLogAdapter.CommentViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding instance can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tv_date = null;
    target.tv_allFocus = null;
  }
}
