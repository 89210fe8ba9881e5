/*
 * Connects FocusFragment to its inflated layout. The constructor looks up four required views by
 * id and stores them in the fragment's fields, then sends clicks on three other views to
 * onViewClick. unbind reverses all of this and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.torvolin.app.fragment.focus;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FocusFragment_ViewBinding implements Unbinder {
  private FocusFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View rloadView;

  private View allFocusView;

  private View imgCloseView;

  public FocusFragment_ViewBinding(final FocusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_rload, "method 'onViewClick'");
    rloadView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid double taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allFocus, "method 'onViewClick'");
    allFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FocusFragment target = this.target;
    // Clearing target first marks the binding as released, so a second unbind fails here instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_recommend = null;
    target.recyclerView2 = null;

    // Removing the listeners stops these views from calling back into the fragment.
    rloadView.setOnClickListener(null);
    rloadView = null;
    allFocusView.setOnClickListener(null);
    allFocusView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
