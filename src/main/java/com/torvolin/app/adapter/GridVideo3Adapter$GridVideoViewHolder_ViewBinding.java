/*
 * Binds the five views of a GridVideo3Adapter row holder by id once per holder and sets them back
 * to null in unbind. Compared with the GridVideo2Adapter binding, it adds the nickname and likes
 * text views.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GridVideo3Adapter$GridVideoViewHolder_ViewBinding implements Unbinder {
  private GridVideo3Adapter.GridVideoViewHolder target;

  public GridVideo3Adapter$GridVideoViewHolder_ViewBinding(
      GridVideo3Adapter.GridVideoViewHolder target, View source) {
    this.target = target;

    // Any missing id or wrong view type makes the constructor throw, and the message names the
    // field.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_likes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tv_likes'", TextView.class);
  }

  @Override
  public void unbind() {
    GridVideo3Adapter.GridVideoViewHolder target = this.target;
    // Target is cleared first, so a repeated unbind fails at the check above instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvContent = null;
    target.ivHead = null;
    target.tv_nickName = null;
    target.tv_likes = null;
  }
}
