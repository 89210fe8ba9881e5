/*
 * Declares the typed view holder for the item_music_library layout: six public views, including
 * the root layout msItemLayout, plus a MusicModel and a click listener as bindable variables. Both
 * setters are abstract, so each instance from inflate or bind is a subclass that stores the value
 * and refreshes the views. The getters return the stored values. The factories inflate the layout
 * or attach to a view inflated from it, and overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.torvolin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.R;
import com.torvolin.app.model.MusicModel;

public abstract class ItemMusicLibraryBinding extends ViewDataBinding {
  @NonNull
  public final Button addMs;

  @NonNull
  public final ImageView head;

  @NonNull
  public final RelativeLayout msItemLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView singer;

  @NonNull
  public final TextView time;

  /**
   * Last MusicModel given to setUserInfo; it stays null until set and is read in the refresh pass.
   */
  @Bindable
  protected MusicModel mUserInfo;

  /**
   * Last listener given to setOnClickListener; it is null until set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The views arrive in this order already located. _localFieldCount is forwarded to the base
   * class.
   */
  protected ItemMusicLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addMs, ImageView head, RelativeLayout msItemLayout, TextView name, TextView singer,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMs = addMs;
    this.head = head;
    this.msItemLayout = msItemLayout;
    this.name = name;
    this.singer = singer;
    this.time = time;
  }

  public abstract void setUserInfo(@Nullable MusicModel userInfo);

  @Nullable
  public MusicModel getUserInfo() {
    return mUserInfo;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * With attachToRoot false, the row is not added to root, which only supplies layout parameters.
   */
  @NonNull
  public static ItemMusicLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMusicLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMusicLibraryBinding>inflateInternal(inflater, R.layout.item_music_library, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMusicLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMusicLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMusicLibraryBinding>inflateInternal(inflater, R.layout.item_music_library, null, false, component);
  }

  /**
   * The view must come from item_music_library, because the other overload casts on that basis.
   */
  public static ItemMusicLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMusicLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMusicLibraryBinding)bind(component, view, R.layout.item_music_library);
  }
}
