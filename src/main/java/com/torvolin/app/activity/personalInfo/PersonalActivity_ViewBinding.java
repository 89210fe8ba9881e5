/*
 * Connects PersonalActivity's annotated fields to views found under a root view, and forwards
 * clicks on six views to its onViewClick; unbind undoes both. Construction must come after the
 * layout is set, because every lookup is required. A missing id throws IllegalStateException with
 * the given description naming the field or method. The stored click views exist only so unbind
 * can detach their listeners. tv_zan and iv_more are bound for clicks alone and have no field in
 * the activity.
 */
package com.torvolin.app.activity.personalInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torvolin.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as spent.
   */
  private PersonalActivity target;

  /**
   * Kept for unbind, which removes each listener installed here; the same holds for the five view
   * fields below.
   */
  private View ivReturnClickView;

  private View llFocusClickView;

  private View llFansClickView;

  private View tvAddfocusClickView;

  private View tvZanClickView;

  private View ivMoreClickView;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class and fails with the description when it
    // does not match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A view bound to both a field and a click handler is looked up once, then cast to the field's
    // type and given a listener.
    view = Utils.findRequiredView(source, R.id.ivReturn, "field 'ivReturn' and method 'onViewClick'");
    target.ivReturn = Utils.castView(view, R.id.ivReturn, "field 'ivReturn'", ImageView.class);
    ivReturnClickView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been handled, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llFocus, "field 'llFocus' and method 'onViewClick'");
    target.llFocus = Utils.castView(view, R.id.llFocus, "field 'llFocus'", LinearLayout.class);
    llFocusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFans, "field 'llFans' and method 'onViewClick'");
    target.llFans = Utils.castView(view, R.id.llFans, "field 'llFans'", LinearLayout.class);
    llFansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tvFocus, "field 'tvFocus'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.mcid = Utils.findRequiredViewAsType(source, R.id.mcid, "field 'mcid'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvGetLikeCount = Utils.findRequiredViewAsType(source, R.id.tvGetLikeCount, "field 'tvGetLikeCount'", TextView.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tvFocusCount, "field 'tvFocusCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount, "field 'tvFansCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddfocus, "field 'tvAddfocus' and method 'onViewClick'");
    target.tvAddfocus = Utils.castView(view, R.id.tvAddfocus, "field 'tvAddfocus'", TextView.class);
    tvAddfocusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // Click-only binding: the view is stored for unbind but not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.tv_zan, "method 'onViewClick'");
    tvZanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClick'");
    ivMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no views after unbinding; touching one
    // later throws NullPointerException.
    target.toolbar = null;
    target.ivReturn = null;
    target.ivHead = null;
    target.ivBg = null;
    target.llFocus = null;
    target.llFans = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appbarlayout = null;
    target.tvTitle = null;
    target.tvFocus = null;
    target.tvNickname = null;
    target.mcid = null;
    target.tvSign = null;
    target.tvGetLikeCount = null;
    target.tvFocusCount = null;
    target.tvFansCount = null;
    target.tvAddfocus = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.tv_address = null;

    // Each listener is removed and its reference dropped, so these views no longer call back into
    // the activity.
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    llFocusClickView.setOnClickListener(null);
    llFocusClickView = null;
    llFansClickView.setOnClickListener(null);
    llFansClickView = null;
    tvAddfocusClickView.setOnClickListener(null);
    tvAddfocusClickView = null;
    tvZanClickView.setOnClickListener(null);
    tvZanClickView = null;
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
  }
}
