/*
 * Inflates item_my_works or attaches to an existing view of it, and hands back a binding whose
 * setters ItemMyWorksBindingImpl fills in. Every inflate overload without a component argument
 * first adds DataBindingUtil.getDefaultComponent(), then the overload with one calls
 * ViewDataBinding.inflateInternal with R.layout.item_my_works. The bind pair follows the same two
 * steps. The getters return the stored field, not anything read back from the view.
 */
package com.torvolin.app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.R;

/**
 * Binding for item_my_works: one image that shows the drawable and takes the click listener. The
 * setters are abstract so the subclass can flag each change.
 */
public abstract class ItemMyWorksBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass found in the layout. The subclass
   * writes both the drawable and the listener onto this one ImageView.
   */
  @NonNull
  public final ImageView idItemWorksImg;

  /**
   * Written only by the subclass setter, so getDrawable returns the last value set, or null before
   * any set.
   */
  @Bindable
  protected Drawable mDrawable;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass passes 0 as the local field count, because none of the bound values is
   * observable.
   */
  protected ItemMyWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView idItemWorksImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idItemWorksImg = idItemWorksImg;
  }

  public abstract void setDrawable(@Nullable Drawable drawable);

  @Nullable
  public Drawable getDrawable() {
    return mDrawable;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ItemMyWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, then the overload below does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyWorksBinding>inflateInternal(inflater, R.layout.item_my_works, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is not attached to any view group.
    return ViewDataBinding.<ItemMyWorksBinding>inflateInternal(inflater, R.layout.item_my_works, null, false, component);
  }

  public static ItemMyWorksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyWorksBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type, so the view must come from item_my_works or the cast
    // fails.
    return (ItemMyWorksBinding)bind(component, view, R.layout.item_my_works);
  }
}
