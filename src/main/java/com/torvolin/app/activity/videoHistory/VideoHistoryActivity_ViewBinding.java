/*
 * Connects VideoHistoryActivity to its layout. The constructor looks up the title, refresh layout
 * and grid by id, stores them in the activity's fields, and routes clicks on the back button to
 * onViewClick through a debouncing listener. unbind reverses this by nulling those fields and
 * detaching the back button's listener.
 */
package com.torvolin.app.activity.videoHistory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoHistoryActivity_ViewBinding implements Unbinder {
  private VideoHistoryActivity target;

  private View viewImgBack;

  public VideoHistoryActivity_ViewBinding(VideoHistoryActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoHistoryActivity_ViewBinding(final VideoHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoHistoryActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
