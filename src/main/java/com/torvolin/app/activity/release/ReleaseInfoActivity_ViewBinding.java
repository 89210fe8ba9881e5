/*
 * Connects ReleaseInfoActivity to its layout: the constructor looks up each required view by id,
 * stores it in the matching activity field, and sends taps on five views to onViewClick, while
 * unbind undoes all of it. Each clickable view is also held in a field here so unbind can remove
 * its listener. A lookup of an id missing under the given root throws, naming the field or method
 * in the message.
 */
package com.torvolin.app.activity.release;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.torvolin.app.view.FlowLayout;

public class ReleaseInfoActivity_ViewBinding implements Unbinder {
  private ReleaseInfoActivity target;

  private View view2131362278;

  private View view2131363082;

  private View view2131362276;

  private View view2131362951;

  private View view2131362924;

  public ReleaseInfoActivity_ViewBinding(ReleaseInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseInfoActivity_ViewBinding(final ReleaseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.id_eidt_video_title_titleEt, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover' and method 'onViewClick'");
    target.imgCover = Utils.castView(view, R.id.img_cover, "field 'imgCover'", ImageView.class);
    view2131362278 = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.flItems = Utils.findRequiredViewAsType(source, R.id.fl_items, "field 'flItems'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.video_player_tv_public, "field 'videoPlayerTvPublic' and method 'onViewClick'");
    target.videoPlayerTvPublic = Utils.castView(view, R.id.video_player_tv_public, "field 'videoPlayerTvPublic'", Button.class);
    view2131363082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // img_back, tv_location and tv_focusF only get a listener, since the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    view2131362276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'onViewClick'");
    view2131362951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focusF, "method 'onViewClick'");
    view2131362924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseInfoActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.editText = null;
    target.imgCover = null;
    target.flItems = null;
    target.videoPlayerTvPublic = null;

    // Removing each listener stops taps on views that outlive the binding from reaching the
    // activity.
    view2131362278.setOnClickListener(null);
    view2131362278 = null;
    view2131363082.setOnClickListener(null);
    view2131363082 = null;
    view2131362276.setOnClickListener(null);
    view2131362276 = null;
    view2131362951.setOnClickListener(null);
    view2131362951 = null;
    view2131362924.setOnClickListener(null);
    view2131362924 = null;
  }
}
