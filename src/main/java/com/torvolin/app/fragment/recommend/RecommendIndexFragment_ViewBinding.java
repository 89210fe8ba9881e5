/*
 * Looks up RecommendIndexFragment's root layout and vertical pager by id when constructed, and
 * clears both fields on unbind.
 */
package com.torvolin.app.fragment.recommend;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.yc.pagerlib.pager.VerticalViewPager;

public class RecommendIndexFragment_ViewBinding implements Unbinder {
  private RecommendIndexFragment target;

  @UiThread
  public RecommendIndexFragment_ViewBinding(RecommendIndexFragment target, View source) {
    this.target = target;

    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RelativeLayout.class);
    // Fails at once if the layout has no view with this id or if that view is not a
    // VerticalViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'mViewPager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendIndexFragment target = this.target;
    // Bindings can be released once; a repeat call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMain = null;
    target.mViewPager = null;
  }
}
