/*
 * Binds the twelve display views of OrdersDetailActivity and attaches debounced click listeners to
 * the back icon and both copy buttons, all forwarding to onViewClick. The three clickable views
 * are kept in fields so that unbind can remove their listeners. unbind nulls the target and every
 * bound field, and throws on a second call.
 */
package com.torvolin.app.activity.mall.orders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrdersDetailActivity_ViewBinding implements Unbinder {
  private OrdersDetailActivity target;

  private View view7f0a01e4;

  private View view7f0a0455;

  private View view7f0a0456;

  @UiThread
  public OrdersDetailActivity_ViewBinding(OrdersDetailActivity target) {
    // Uses the window decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersDetailActivity_ViewBinding(final OrdersDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each display view is required: a missing id or a view of another type throws and names the
    // field, so a layout that drops one of these views fails at bind time rather than later in
    // initData.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.tv_kdName = Utils.findRequiredViewAsType(source, R.id.tv_kdName, "field 'tv_kdName'", TextView.class);
    target.tv_kdNumber = Utils.findRequiredViewAsType(source, R.id.tv_kdNumber, "field 'tv_kdNumber'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // iv_cover must be a RoundedImageView, the view initData loads the cover image into.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", RoundedImageView.class);
    target.tv_tv1 = Utils.findRequiredViewAsType(source, R.id.tv_tv1, "field 'tv_tv1'", TextView.class);
    target.tv_tv2 = Utils.findRequiredViewAsType(source, R.id.tv_tv2, "field 'tv_tv2'", TextView.class);
    target.tv_tv3 = Utils.findRequiredViewAsType(source, R.id.tv_tv3, "field 'tv_tv3'", TextView.class);
    target.tv_tv4 = Utils.findRequiredViewAsType(source, R.id.tv_tv4, "field 'tv_tv4'", TextView.class);
    target.tv_tv5 = Utils.findRequiredViewAsType(source, R.id.tv_tv5, "field 'tv_tv5'", TextView.class);
    target.ll_kuaidi = Utils.findRequiredViewAsType(source, R.id.ll_kuaidi, "field 'll_kuaidi'", LinearLayout.class);
    target.ll_fhrq = Utils.findRequiredViewAsType(source, R.id.ll_fhrq, "field 'll_fhrq'", LinearLayout.class);
    // The three click targets are not fields of the activity; they are held only here, and
    // onViewClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClick'");
    view7f0a0455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy2, "method 'onViewClick'");
    view7f0a0456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first marks the binding as released before any view is touched, so the
    // null check above rejects any later call.
    this.target = null;

    target.titleTv = null;
    target.tv_kdName = null;
    target.tv_kdNumber = null;
    target.tv_content = null;
    target.iv_cover = null;
    target.tv_tv1 = null;
    target.tv_tv2 = null;
    target.tv_tv3 = null;
    target.tv_tv4 = null;
    target.tv_tv5 = null;
    target.ll_kuaidi = null;
    target.ll_fhrq = null;

    // Removing the listeners stops taps from reaching the activity after its fields have been
    // nulled.
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a0455.setOnClickListener(null);
    view7f0a0455 = null;
    view7f0a0456.setOnClickListener(null);
    view7f0a0456 = null;
  }
}
