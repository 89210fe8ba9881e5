/*
 * Binds each view of a comment row into the matching CommentAdapter.CommentViewHolder field by its
 * id, and unbind(), which works only once, sets them all back to null.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentViewHolder target;

  /**
   * Each lookup throws, with the quoted field name in its message, if source has no view with that
   * id or the view has another type, so the holder is either fully filled or construction fails.
   */
  public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLikecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tvLikecount'", TextView.class);
    target.id_time = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'id_time'", TextView.class);
    target.img_aixin = Utils.findRequiredViewAsType(source, R.id.img_aixin, "field 'img_aixin'", ImageView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentViewHolder target = this.target;
    // A second unbind() call finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvLikecount = null;
    target.id_time = null;
    target.img_aixin = null;
    target.tv_delete = null;
    target.ll_content = null;
    target.recyclerView = null;
  }
}
