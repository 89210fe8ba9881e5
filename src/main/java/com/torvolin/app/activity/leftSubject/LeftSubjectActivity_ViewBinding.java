/*
 * Links LeftSubjectActivity's annotated fields and click handler to the views of a layout. The
 * constructor finds four required views by id and stores them, cast, in the activity's fields. It
 * also sets debounced listeners on two layouts, both of which call onViewClick. unbind reverses
 * this by clearing the fields and the listeners.
 */
package com.torvolin.app.activity.leftSubject;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.torvolin.app.view.MovingImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeftSubjectActivity_ViewBinding implements Unbinder {
  private LeftSubjectActivity target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View llLayoutView;

  private View llLayoutRightView;

  public LeftSubjectActivity_ViewBinding(LeftSubjectActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LeftSubjectActivity_ViewBinding(final LeftSubjectActivity target, View source) {
    this.target = target;

    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", MovingImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", CircleImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_layout, "method 'onViewClick'");
    llLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_layout_right, "method 'onViewClick'");
    llLayoutRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeftSubjectActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nickName = null;
    target.iv_bg = null;
    target.iv_header = null;
    target.recyclerView = null;

    llLayoutView.setOnClickListener(null);
    llLayoutView = null;
    llLayoutRightView.setOnClickListener(null);
    llLayoutRightView = null;
  }
}
