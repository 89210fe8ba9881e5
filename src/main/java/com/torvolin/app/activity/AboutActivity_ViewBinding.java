/*
 * Binds AboutActivity to its views: it finds the required title TextView and attaches a debounced
 * click listener to the back image that forwards to onClick; unbind undoes both and may run only
 * once.
 */
package com.torvolin.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewImgBack;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A cleared binding is detected through the nulled target, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
