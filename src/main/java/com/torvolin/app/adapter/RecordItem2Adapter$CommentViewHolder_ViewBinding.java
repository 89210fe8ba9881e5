package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds RecordItem2Adapter.CommentViewHolder to the five views of a record row: image, name, time,
 * amount and unit label, the same ids the red-packet record holder uses. The constructor finds
 * each view by id in the item view and casts it with findRequiredViewAsType, which fails fast when
 * one is missing or of another type. unbind clears its target first, so it can run once; a
 * repeated call throws IllegalStateException.
 */
public class RecordItem2Adapter$CommentViewHolder_ViewBinding implements Unbinder {
  private RecordItem2Adapter.CommentViewHolder target;

  public RecordItem2Adapter$CommentViewHolder_ViewBinding(RecordItem2Adapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.id_item_message_img = Utils.findRequiredViewAsType(source, R.id.id_item_message_img, "field 'id_item_message_img'", CircleImageView.class);
    target.id_item_message_name = Utils.findRequiredViewAsType(source, R.id.id_item_message_name, "field 'id_item_message_name'", TextView.class);
    target.id_item_message_time = Utils.findRequiredViewAsType(source, R.id.id_item_message_time, "field 'id_item_message_time'", TextView.class);
    target.currencyNum = Utils.findRequiredViewAsType(source, R.id.currencyNum, "field 'currencyNum'", TextView.class);
    target.exStatus = Utils.findRequiredViewAsType(source, R.id.exStatus, "field 'exStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordItem2Adapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_item_message_img = null;
    target.id_item_message_name = null;
    target.id_item_message_time = null;
    target.currencyNum = null;
    target.exStatus = null;
  }
}
