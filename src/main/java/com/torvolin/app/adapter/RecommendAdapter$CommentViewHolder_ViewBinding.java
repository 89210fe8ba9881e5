/*
 * Binds the four views of a recommend row into RecommendAdapter.CommentViewHolder: the circular
 * head image, nickname, content line and follow button. Each is looked up by id in the item view
 * and cast with findRequiredViewAsType, which fails fast on a missing or mistyped view. unbind
 * clears its own target before nulling the holder fields, so calling it twice throws
 * IllegalStateException.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.CommentViewHolder target;

  public RecommendAdapter$CommentViewHolder_ViewBinding(RecommendAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_allFocus = Utils.findRequiredViewAsType(source, R.id.tv_allFocus, "field 'tv_allFocus'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tv_allFocus = null;
  }
}
