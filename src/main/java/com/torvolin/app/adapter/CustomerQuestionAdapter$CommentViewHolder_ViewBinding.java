/*
 * Binds the single question text view of a CustomerQuestionAdapter row into its holder, and clears
 * it on unbind().
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class CustomerQuestionAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CustomerQuestionAdapter.CommentViewHolder target;

  public CustomerQuestionAdapter$CommentViewHolder_ViewBinding(
      CustomerQuestionAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no TextView with id tv_question.
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerQuestionAdapter.CommentViewHolder target = this.target;
    // A second unbind() throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_question = null;
  }
}
