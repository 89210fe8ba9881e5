/*
 * Declares the typed view holder for the item_collect layout: an image and a count text view, plus
 * a NewVideoModel and an item click listener as bindable variables. Both setters are abstract, so
 * the subclass obtained from inflate or bind stores the value and refreshes the views. The getters
 * return whatever was last set. Overloads without a component use DataBindingUtil's default
 * component.
 */
package com.torvolin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.R;
import com.torvolin.app.model.NewVideoModel;

public abstract class ItemCollectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView idItemCollectImg;

  @NonNull
  public final TextView idItemCollectNum;

  /**
   * Last model passed to setModel; it is null until set and is read during the refresh pass.
   */
  @Bindable
  protected NewVideoModel mModel;

  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  /**
   * The views arrive already located. _localFieldCount is passed unchanged to the base class.
   */
  protected ItemCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idItemCollectImg, TextView idItemCollectNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idItemCollectImg = idItemCollectImg;
    this.idItemCollectNum = idItemCollectNum;
  }

  public abstract void setModel(@Nullable NewVideoModel model);

  @Nullable
  public NewVideoModel getModel() {
    return mModel;
  }

  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  /**
   * With attachToRoot false, the root only lends layout parameters and the new row is not added to
   * it.
   */
  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCollectBinding>inflateInternal(inflater, R.layout.item_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCollectBinding>inflateInternal(inflater, R.layout.item_collect, null, false, component);
  }

  /**
   * Expects a view inflated from item_collect, because the cast in the overload below depends on
   * it.
   */
  public static ItemCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCollectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCollectBinding)bind(component, view, R.layout.item_collect);
  }
}
