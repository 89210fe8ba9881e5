/*
 * Connects BofangActivity to its layout. The constructor finds the view with id vvp, stores it in
 * mViewPager, and sends clicks on the back button to onViewClick through a debouncing listener.
 * unbind clears these references; calling it a second time throws.
 */
package com.torvolin.app.fragment.mine.bofang;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.yc.pagerlib.pager.VerticalViewPager;

public class BofangActivity_ViewBinding implements Unbinder {
  private BofangActivity target;

  private View imgBackView;

  public BofangActivity_ViewBinding(BofangActivity target) {
    // Looks up the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BofangActivity_ViewBinding(final BofangActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'mViewPager'", VerticalViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BofangActivity target = this.target;
    // After the first unbind, target is null, so a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
