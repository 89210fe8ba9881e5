/*
 * Inflates item_server or attaches to an existing view of it, and exposes three bindable values: a
 * ServerItemBean, a drawable and a click listener. The overloads without a component add
 * DataBindingUtil.getDefaultComponent() and then pass R.layout.item_server to inflateInternal or
 * to bind. The subclass writes the values into the views when the binding runs. The constructor
 * takes no view references, so no view of the row is reachable from this type.
 */
package com.torvolin.app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.R;
import com.torvolin.app.model.ServerItemBean;

/**
 * Binding for item_server: a service entry's icon and name, and a click listener on the whole
 * row. The setters are abstract so the subclass can flag each change.
 */
public abstract class ItemServerBinding extends ViewDataBinding {
  /**
   * Only its serverName reaches the screen. The subclass reads it into the row's text view and
   * shows null text when the bean is null.
   */
  @Bindable
  protected ServerItemBean mBean;

  @Bindable
  protected Drawable mDrawable;

  /**
   * The subclass sets this on the row's root layout, so it fires for a tap anywhere on the row.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Local field count comes from the subclass, which passes 0 because none of the three values is
   * observable.
   */
  protected ItemServerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBean(@Nullable ServerItemBean bean);

  @Nullable
  public ServerItemBean getBean() {
    return mBean;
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
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemServerBinding>inflateInternal(inflater, R.layout.item_server, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the root comes back unattached.
    return ViewDataBinding.<ItemServerBinding>inflateInternal(inflater, R.layout.item_server, null, false, component);
  }

  public static ItemServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemServerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_server.
    return (ItemServerBinding)bind(component, view, R.layout.item_server);
  }
}
