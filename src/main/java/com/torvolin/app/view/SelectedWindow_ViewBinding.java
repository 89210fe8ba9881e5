/*
 * Connects a SelectedWindow to its inflated layout. The constructor looks up the two text views
 * and the back button, stores the text views in the window's fields, and routes clicks on all
 * three to the window's onClick. unbind reverses this and may be called only once.
 */
package com.torvolin.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class SelectedWindow_ViewBinding implements Unbinder {
  private SelectedWindow target;

  /**
   * These views are kept only so that unbind can detach their listeners.
   */
  private View idVideosView;

  private View idImagesView;

  private View btnBackView;

  public SelectedWindow_ViewBinding(SelectedWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the ID, so a renamed view
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.id_videos, "field 'id_videos' and method 'onClick'");
    target.id_videos = Utils.castView(view, R.id.id_videos, "field 'id_videos'", TextView.class);
    idVideosView = view;
    // The debouncing listener drops a click that arrives right after another, so one tap cannot
    // report a choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_images, "field 'id_images' and method 'onClick'");
    target.id_images = Utils.castView(view, R.id.id_images, "field 'id_images'", TextView.class);
    idImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectedWindow target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_videos = null;
    target.id_images = null;

    idVideosView.setOnClickListener(null);
    idVideosView = null;
    idImagesView.setOnClickListener(null);
    idImagesView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
