/*
 * Declares the typed view holder for the item_balck_list layout: three public view references, two
 * bindable variables, and static factories that either inflate that layout or attach to a view
 * already inflated from it. Both setters are abstract, so each instance returned by inflate or
 * bind is a subclass that stores the value and refreshes the views. The getters here only read
 * back the last stored value. Overloads without a component forward to the ones taking
 * DataBindingUtil's default component.
 */
package com.torvolin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.R;
import com.torvolin.app.model.BlackInfo;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemBalckListBinding extends ViewDataBinding {
  @NonNull
  public final TextView idBt;

  @NonNull
  public final CircleImageView idItemBlackHeader;

  @NonNull
  public final LinearLayout layout;

  /**
   * Last value passed to setUserInfo; it is null until set, and the refresh pass reads it.
   */
  @Bindable
  protected BlackInfo mUserInfo;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass locates the views before calling this. _localFieldCount, the number of observable
   * fields to watch, goes straight to the base class.
   */
  protected ItemBalckListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idBt, CircleImageView idItemBlackHeader, LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idBt = idBt;
    this.idItemBlackHeader = idItemBlackHeader;
    this.layout = layout;
  }

  public abstract void setUserInfo(@Nullable BlackInfo userInfo);

  @Nullable
  public BlackInfo getUserInfo() {
    return mUserInfo;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, the usual choice for list rows.
   */
  @NonNull
  public static ItemBalckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBalckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBalckListBinding>inflateInternal(inflater, R.layout.item_balck_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBalckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBalckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBalckListBinding>inflateInternal(inflater, R.layout.item_balck_list, null, false, component);
  }

  /**
   * The view must come from item_balck_list, because the cast in the other overload assumes that
   * layout.
   */
  public static ItemBalckListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBalckListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBalckListBinding)bind(component, view, R.layout.item_balck_list);
  }
}
