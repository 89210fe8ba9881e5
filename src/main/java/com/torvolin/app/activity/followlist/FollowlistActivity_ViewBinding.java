/*
 * Binds FollowlistActivity's views. The constructor looks up the title, tab layout and pager by id
 * and attaches a click listener on the back image that calls onViewClick. unbind reverses this
 * once. Each lookup throws if a required view is missing or has another type.
 */
package com.torvolin.app.activity.followlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torvolin.app.R;

public class FollowlistActivity_ViewBinding implements Unbinder {
  private FollowlistActivity target;

  /**
   * Kept so that unbind can detach the listener from the back image.
   */
  private View view7f0a01e4;

  @UiThread
  public FollowlistActivity_ViewBinding(FollowlistActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowlistActivity_ViewBinding(final FollowlistActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    view7f0a01e4 = view;
    // Butter Knife's debouncing listener drops a click that comes right after another, so a double
    // tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowlistActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
  }
}
