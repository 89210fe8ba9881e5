/*
 * Inflates item_topic_rank or attaches to an existing view of it. Five of its views are exposed as
 * public final fields, and a TopicInfo and a click listener are held as bindable values. The
 * overloads without a component add DataBindingUtil.getDefaultComponent(), then pass
 * R.layout.item_topic_rank to inflateInternal or to bind. The concrete subclass supplies the views
 * to the constructor and implements the two setters. The getters only return the stored fields.
 */
package com.torvolin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.R;
import com.torvolin.app.model.TopicInfo;
import com.torvolin.app.widget.MyGridView;

/**
 * Binding for item_topic_rank: a TopicInfo and a click listener. The setters are abstract so the
 * subclass can flag each change.
 */
public abstract class ItemTopicRankBinding extends ViewDataBinding {
  /**
   * Each of the five view fields is assigned once in the constructor, so callers can use them
   * directly without finding views by id.
   */
  @NonNull
  public final Button enter;

  /**
   * Typed as the app's own MyGridView, not a framework grid view.
   */
  @NonNull
  public final MyGridView imgList;

  @NonNull
  public final TextView jtxt;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tbg;

  @NonNull
  public final RelativeLayout topInfo;

  /**
   * Changed only through the abstract setter. The getter returns the last value set, or null.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Typed TopicInfo and stored as given by setUserInfo.
   */
  @Bindable
  protected TopicInfo mUserInfo;

  /**
   * The subclass supplies the views in the order enter, imgList, jtxt, tbg, topInfo, matching the
   * parameter list.
   */
  protected ItemTopicRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button enter, MyGridView imgList, TextView jtxt, View tbg, RelativeLayout topInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enter = enter;
    this.imgList = imgList;
    this.jtxt = jtxt;
    this.tbg = tbg;
    this.topInfo = topInfo;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setUserInfo(@Nullable TopicInfo userInfo);

  @Nullable
  public TopicInfo getUserInfo() {
    return mUserInfo;
  }

  @NonNull
  public static ItemTopicRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTopicRankBinding>inflateInternal(inflater, R.layout.item_topic_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTopicRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the root is returned unattached.
    return ViewDataBinding.<ItemTopicRankBinding>inflateInternal(inflater, R.layout.item_topic_rank, null, false, component);
  }

  public static ItemTopicRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopicRankBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type, so the view must come from item_topic_rank.
    return (ItemTopicRankBinding)bind(component, view, R.layout.item_topic_rank);
  }
}
