/*
 * Binds the three views of a GridVideo2Adapter row holder by id when the holder is created, and
 * clears them in unbind, which can succeed only once per binding.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GridVideo2Adapter$GridVideoViewHolder_ViewBinding implements Unbinder {
  private GridVideo2Adapter.GridVideoViewHolder target;

  public GridVideo2Adapter$GridVideoViewHolder_ViewBinding(
      GridVideo2Adapter.GridVideoViewHolder target, View source) {
    this.target = target;

    // Throws when an id is missing or the view found has another type, so the row layout must
    // contain all three ids.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    GridVideo2Adapter.GridVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvContent = null;
    target.ivHead = null;
  }
}
