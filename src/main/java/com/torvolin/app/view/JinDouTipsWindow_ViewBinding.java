/*
 * Binds a JinDouTipsWindow to views under source, and the binding fails at once if either id is
 * missing there. The close view's clicks reach target.onClick through a debouncing listener.
 * unbind drops tv_tips, removes that listener and clears target; a second call finds target null
 * and throws.
 */
package com.torvolin.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

/**
 * Wires JinDouTipsWindow's tv_tips and its close handler to views inside source.
 */
public class JinDouTipsWindow_ViewBinding implements Unbinder {
  private JinDouTipsWindow target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View tvCloseView;

  public JinDouTipsWindow_ViewBinding(JinDouTipsWindow target, View source) {
    this.target = target;

    View view;
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JinDouTipsWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tips = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
