/*
 * Declares the typed view holder for the item_hotsearch_rank layout: three text views and one
 * bindable HotSearchInfo. setUserInfo is abstract, so the subclass from inflate or bind stores the
 * value and refreshes the text views, while getUserInfo returns the stored value. Factories either
 * inflate the layout or attach to an existing view from it. Component-less overloads pass
 * DataBindingUtil's default component.
 */
package com.torvolin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.R;
import com.torvolin.app.model.HotSearchInfo;

public abstract class ItemHotsearchRankBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView rankId;

  /**
   * Holds the last HotSearchInfo given to setUserInfo; it is null before any call.
   */
  @Bindable
  protected HotSearchInfo mUserInfo;

  /**
   * The views are located before this runs. _localFieldCount goes unchanged to the base class.
   */
  protected ItemHotsearchRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desc, TextView num, TextView rankId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.num = num;
    this.rankId = rankId;
  }

  public abstract void setUserInfo(@Nullable HotSearchInfo userInfo);

  @Nullable
  public HotSearchInfo getUserInfo() {
    return mUserInfo;
  }

  /**
   * attachToRoot false keeps the new row out of root, which only supplies layout parameters.
   */
  @NonNull
  public static ItemHotsearchRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHotsearchRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHotsearchRankBinding>inflateInternal(inflater, R.layout.item_hotsearch_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHotsearchRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHotsearchRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHotsearchRankBinding>inflateInternal(inflater, R.layout.item_hotsearch_rank, null, false, component);
  }

  /**
   * The view passed in must be inflated from item_hotsearch_rank, because the cast relies on that
   * layout.
   */
  public static ItemHotsearchRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotsearchRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHotsearchRankBinding)bind(component, view, R.layout.item_hotsearch_rank);
  }
}
