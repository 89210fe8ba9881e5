package com.torvolin.app.fragment.find;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

/**
 * Binds FindFragment's list and routes the mall entry's click to onViewClick; unbind releases them.
 */
public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  private View mallView;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_mall, "method 'onViewClick'");
    mallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    mallView.setOnClickListener(null);
    mallView = null;
  }
}
