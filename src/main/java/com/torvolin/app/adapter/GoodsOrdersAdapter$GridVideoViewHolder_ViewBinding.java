/*
 * Connects the GoodsOrdersAdapter row holder to the views of its row layout. The constructor looks
 * up each required child by id and stores it in the holder's matching field, and unbind clears
 * them again. ButterKnife.bind in the holder's constructor reaches this class, so the lookups run
 * once per created holder, not on every bind.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsOrdersAdapter$GridVideoViewHolder_ViewBinding implements Unbinder {
  private GoodsOrdersAdapter.GridVideoViewHolder target;

  public GoodsOrdersAdapter$GridVideoViewHolder_ViewBinding(
      GoodsOrdersAdapter.GridVideoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view found has another type; the
    // quoted field name goes into that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tv_orderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tv_orderNum'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_t1_coin = Utils.findRequiredViewAsType(source, R.id.tv_t1_coin, "field 'tv_t1_coin'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsOrdersAdapter.GridVideoViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tv_orderNum = null;
    target.tv_date = null;
    target.tv_content = null;
    target.tv_t1_coin = null;
    target.tv_num = null;
    target.tv_share = null;
    target.tv_detail = null;
  }
}
