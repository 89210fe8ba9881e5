/*
 * Connects a GoodsAdapter.GridVideoViewHolder to its six views (cover, content, count, state, coin
 * number and add icon) when the binding is created, and sets those fields back to null on unbind.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsAdapter$GridVideoViewHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.GridVideoViewHolder target;

  public GoodsAdapter$GridVideoViewHolder_ViewBinding(GoodsAdapter.GridVideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, naming the field in the
    // message, so the item_goods layout must contain all six ids.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_jinbiNumber = Utils.findRequiredViewAsType(source, R.id.tv_jinbiNumber, "field 'tv_jinbiNumber'", TextView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsAdapter.GridVideoViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the row's views.
    target.ivCover = null;
    target.tvContent = null;
    target.tv_count = null;
    target.tv_state = null;
    target.tv_jinbiNumber = null;
    target.iv_add = null;
  }
}
