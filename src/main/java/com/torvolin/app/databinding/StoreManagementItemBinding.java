/*
 * Declares the view references and the two bindable variables of the store_management_item layout,
 * and offers static factories that either inflate that layout or bind a view already inflated from
 * it. Every factory goes through ViewDataBinding, which returns the concrete subclass for the
 * layout. The setters are abstract, so the subclass decides how a new value marks views for
 * rebinding. The getters return the last value that was set.
 */
package com.torvolin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.R;
import com.torvolin.app.model.StoreMgrInfo;

public abstract class StoreManagementItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView idItemMessageContent;

  @NonNull
  public final ImageView idItemMessageImg;

  @NonNull
  public final TextView idItemMessageName;

  @NonNull
  public final RelativeLayout idItemMessageRoot;

  @NonNull
  public final TextView idItemMessageTime;

  @NonNull
  public final TextView imgCover;

  /**
   * Holds the last value given to setUserInfo; the base class keeps it so getUserInfo works
   * without help from the subclass.
   */
  @Bindable
  protected StoreMgrInfo mUserInfo;

  @Bindable
  protected OnClickListener mOnClickListener;

  /**
   * _localFieldCount goes to the base class as the number of observable fields it tracks. The
   * views arrive already located and cast.
   */
  protected StoreManagementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idItemMessageContent, ImageView idItemMessageImg, TextView idItemMessageName,
      RelativeLayout idItemMessageRoot, TextView idItemMessageTime, TextView imgCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idItemMessageContent = idItemMessageContent;
    this.idItemMessageImg = idItemMessageImg;
    this.idItemMessageName = idItemMessageName;
    this.idItemMessageRoot = idItemMessageRoot;
    this.idItemMessageTime = idItemMessageTime;
    this.imgCover = imgCover;
  }

  /**
   * The implementation stores the value and schedules a rebind, so the views change on the next
   * bind rather than at once.
   */
  public abstract void setUserInfo(@Nullable StoreMgrInfo userInfo);

  @Nullable
  public StoreMgrInfo getUserInfo() {
    return mUserInfo;
  }

  public abstract void setOnClickListener(@Nullable OnClickListener onClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static StoreManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. When it is false, root still
    // supplies the layout params.
    return ViewDataBinding.<StoreManagementItemBinding>inflateInternal(inflater, R.layout.store_management_item, root, attachToRoot, component);
  }

  @NonNull
  public static StoreManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated view is not attached and gets no layout params from a container.
    return ViewDataBinding.<StoreManagementItemBinding>inflateInternal(inflater, R.layout.store_management_item, null, false, component);
  }

  @NonNull
  public static StoreManagementItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreManagementItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a store_management_item layout, since the result is cast
    // to this type.
    return (StoreManagementItemBinding)bind(component, view, R.layout.store_management_item);
  }
}
