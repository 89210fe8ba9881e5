package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the five views of a red-packet record row into
 * RecordHongbaoItemAdapter.RecordHongbaoViewHolder: a circular image, name, time, amount and unit
 * label. Each is looked up by id in the item view and cast to its declared type by
 * findRequiredViewAsType, which fails fast on a missing or mistyped view. unbind is single-use: it
 * nulls its own target first, so a second call finds null and throws IllegalStateException. It
 * then clears every holder field.
 */
public class RecordHongbaoItemAdapter$RecordHongbaoViewHolder_ViewBinding implements Unbinder {
  private RecordHongbaoItemAdapter.RecordHongbaoViewHolder target;

  public RecordHongbaoItemAdapter$RecordHongbaoViewHolder_ViewBinding(
      RecordHongbaoItemAdapter.RecordHongbaoViewHolder target, View source) {
    this.target = target;

    target.id_item_message_img = Utils.findRequiredViewAsType(source, R.id.id_item_message_img, "field 'id_item_message_img'", CircleImageView.class);
    target.id_item_message_name = Utils.findRequiredViewAsType(source, R.id.id_item_message_name, "field 'id_item_message_name'", TextView.class);
    target.id_item_message_time = Utils.findRequiredViewAsType(source, R.id.id_item_message_time, "field 'id_item_message_time'", TextView.class);
    target.currencyNum = Utils.findRequiredViewAsType(source, R.id.currencyNum, "field 'currencyNum'", TextView.class);
    target.exStatus = Utils.findRequiredViewAsType(source, R.id.exStatus, "field 'exStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordHongbaoItemAdapter.RecordHongbaoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_item_message_img = null;
    target.id_item_message_name = null;
    target.id_item_message_time = null;
    target.currencyNum = null;
    target.exStatus = null;
  }
}
