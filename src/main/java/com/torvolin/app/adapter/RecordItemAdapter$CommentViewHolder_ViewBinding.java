/*
 * Attaches the status, number, time and type text views of a record row to a
 * RecordItemAdapter.CommentViewHolder, and clears them again in unbind. The constructor runs
 * against the row's inflated view before the holder is used.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class RecordItemAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private RecordItemAdapter.CommentViewHolder target;

  public RecordItemAdapter$CommentViewHolder_ViewBinding(RecordItemAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or is not a TextView, so the row layout
    // must contain all four ids.
    target.id_status = Utils.findRequiredViewAsType(source, R.id.id_status, "field 'id_status'", TextView.class);
    target.id_num = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'id_num'", TextView.class);
    target.id_time = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'id_time'", TextView.class);
    target.id_type = Utils.findRequiredViewAsType(source, R.id.id_type, "field 'id_type'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordItemAdapter.CommentViewHolder target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_status = null;
    target.id_num = null;
    target.id_time = null;
    target.id_type = null;
  }
}
