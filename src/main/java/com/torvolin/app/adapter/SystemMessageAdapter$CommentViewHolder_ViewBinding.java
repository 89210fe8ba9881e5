/*
 * Attaches the title, time and content text views of a system message row to a
 * SystemMessageAdapter.CommentViewHolder, and nulls them in unbind. Each lookup throws if its id
 * is missing or is not a TextView. A second unbind throws because the target is already cleared.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class SystemMessageAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private SystemMessageAdapter.CommentViewHolder target;

  public SystemMessageAdapter$CommentViewHolder_ViewBinding(
      SystemMessageAdapter.CommentViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemMessageAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.content = null;
  }
}
