/*
 * Uses Butter Knife to wire AlbumBGActivity's title, list and back-button click into the activity,
 * and unbind undoes this. The one-argument constructor searches the window's decor view. Each
 * required lookup throws if the id is missing or the view is of the wrong type.
 */
package com.torvolin.app.activity.albumbg;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class AlbumBGActivity_ViewBinding implements Unbinder {
  private AlbumBGActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View imgBackView;

  public AlbumBGActivity_ViewBinding(AlbumBGActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumBGActivity_ViewBinding(final AlbumBGActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.photosList = Utils.findRequiredViewAsType(source, R.id.photosList, "field 'photosList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    imgBackView = view;
    // The debouncing listener drops a click that comes right after another, so quick repeated taps
    // call onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumBGActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so the bindings can only be
    // released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.photosList = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
