/*
 * Connects CustomerMessageActivity to its layout. It looks up the four required views by id and
 * assigns them to the activity's fields. It also routes clicks on the back and send views to
 * onViewClick through debouncing listeners. unbind reverses this and may run only once.
 */
package com.torvolin.app.activity.message.customerMessage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class CustomerMessageActivity_ViewBinding implements Unbinder {
  private CustomerMessageActivity target;

  /**
   * Kept so that unbind can detach this view's click listener.
   */
  private View view7f0a01e4;

  private View view7f0a0172;

  public CustomerMessageActivity_ViewBinding(CustomerMessageActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerMessageActivity_ViewBinding(final CustomerMessageActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType throws, naming the
    // quoted field in its message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.questionRv = Utils.findRequiredViewAsType(source, R.id.id_customer_questionRv, "field 'questionRv'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.id_customer_edit, "field 'editText'", EditText.class);
    target.answerRv = Utils.findRequiredViewAsType(source, R.id.id_customer_answerRv, "field 'answerRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_customer_send, "method 'onViewClick'");
    view7f0a0172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerMessageActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.questionRv = null;
    target.editText = null;
    target.answerRv = null;

    // Removing the listeners leaves these views with no reference to the activity.
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a0172.setOnClickListener(null);
    view7f0a0172 = null;
  }
}
