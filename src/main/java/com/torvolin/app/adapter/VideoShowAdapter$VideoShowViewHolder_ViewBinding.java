package com.torvolin.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

/**
 * Assigns the three holder views by id and clears them on unbind (the first commit lacks this
 * generated binding, so the holder's views stayed null).
 */
public class VideoShowAdapter$VideoShowViewHolder_ViewBinding implements Unbinder {
  private VideoShowAdapter.VideoShowViewHolder target;

  public VideoShowAdapter$VideoShowViewHolder_ViewBinding(
      VideoShowAdapter.VideoShowViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoShowAdapter.VideoShowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvLikes = null;
    target.ivChecked = null;
  }
}
