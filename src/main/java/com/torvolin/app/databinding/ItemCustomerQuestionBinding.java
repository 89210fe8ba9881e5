/*
 * Binds the item_customer_question layout and exposes one view from it, the tvQuestion TextView.
 * Inflate overloads pass the layout id to ViewDataBinding.inflateInternal, taking the component
 * from DataBindingUtil unless one is given. Bind overloads wrap a tree that is already inflated.
 * ItemCustomerQuestionBindingImpl supplies the concrete view through the protected constructor.
 */
package com.torvolin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.R;

public abstract class ItemCustomerQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvQuestion;

  /**
   * tvQuestion arrives already cast by the subclass and is set once, so it keeps pointing at this
   * row's view.
   */
  protected ItemCustomerQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuestion = tvQuestion;
  }

  @NonNull
  public static ItemCustomerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomerQuestionBinding>inflateInternal(inflater, R.layout.item_customer_question, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot() where the row belongs.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomerQuestionBinding>inflateInternal(inflater, R.layout.item_customer_question, null, false, component);
  }

  public static ItemCustomerQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding found for this layout id to the question type.
    return (ItemCustomerQuestionBinding)bind(component, view, R.layout.item_customer_question);
  }
}
