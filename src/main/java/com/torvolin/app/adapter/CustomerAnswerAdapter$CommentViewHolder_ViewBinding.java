/*
 * Binds the avatar, text and time views of one CustomerAnswerAdapter row into its holder's fields,
 * and unbind() clears them again.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomerAnswerAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CustomerAnswerAdapter.CommentViewHolder target;

  /**
   * Both item_customer_answer_left and item_customer_answer_right rows go through here, so each
   * layout must contain all three ids or the lookup throws.
   */
  public CustomerAnswerAdapter$CommentViewHolder_ViewBinding(
      CustomerAnswerAdapter.CommentViewHolder target, View source) {
    this.target = target;

    target.id_item_customer_answer_header = Utils.findRequiredViewAsType(source, R.id.id_item_customer_answer_header, "field 'id_item_customer_answer_header'", CircleImageView.class);
    target.id_item_customer_answer_content = Utils.findRequiredViewAsType(source, R.id.id_item_customer_answer_content, "field 'id_item_customer_answer_content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerAnswerAdapter.CommentViewHolder target = this.target;
    // A repeated unbind() throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_item_customer_answer_header = null;
    target.id_item_customer_answer_content = null;
    target.time = null;
  }
}
