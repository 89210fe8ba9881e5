/*
 * Gives typed access to the item_customer_answer_right layout: two TextViews for content and time,
 * the RelativeLayout group, a CircleImageView header and an ImageView named official, all fixed at
 * construction. It matches ItemCustomerAnswerLeftBinding field for field; only the type and the
 * layout resource differ. The inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout id, and the bind overloads wrap an inflated view tree. The overloads without a component
 * use DataBindingUtil's default.
 */
package com.torvolin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemCustomerAnswerRightBinding extends ViewDataBinding {
  @NonNull
  public final TextView idItemCustomerAnswerContent;

  @NonNull
  public final RelativeLayout idItemCustomerAnswerGroup;

  @NonNull
  public final CircleImageView idItemCustomerAnswerHeader;

  @NonNull
  public final ImageView official;

  @NonNull
  public final TextView time;

  /**
   * Subclasses pass the views already cast; _localFieldCount is forwarded to ViewDataBinding as
   * the number of observed fields.
   */
  protected ItemCustomerAnswerRightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView idItemCustomerAnswerContent,
      RelativeLayout idItemCustomerAnswerGroup, CircleImageView idItemCustomerAnswerHeader,
      ImageView official, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idItemCustomerAnswerContent = idItemCustomerAnswerContent;
    this.idItemCustomerAnswerGroup = idItemCustomerAnswerGroup;
    this.idItemCustomerAnswerHeader = idItemCustomerAnswerHeader;
    this.official = official;
    this.time = time;
  }

  @NonNull
  public static ItemCustomerAnswerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component to the overload below, which carries the @Deprecated mark.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerAnswerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomerAnswerRightBinding>inflateInternal(inflater, R.layout.item_customer_answer_right, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomerAnswerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomerAnswerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomerAnswerRightBinding>inflateInternal(inflater, R.layout.item_customer_answer_right, null, false, component);
  }

  public static ItemCustomerAnswerRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerAnswerRightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned for this layout id.
    return (ItemCustomerAnswerRightBinding)bind(component, view, R.layout.item_customer_answer_right);
  }
}
