/*
 * Binds the activity's annotated fields to views in its layout and sends back-button clicks to
 * onViewClick, and unbind undoes both. Each lookup throws if the id is missing or the view has the
 * wrong type, and the quoted field name goes into the message. unbind may run only once per
 * binding; a second call throws.
 */
package com.torvolin.app.activity.redPacketRecords;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torvolin.app.R;

public class RedPacketRecordsActivity_ViewBinding implements Unbinder {
  private RedPacketRecordsActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view7f0a01e4;

  @UiThread
  public RedPacketRecordsActivity_ViewBinding(RedPacketRecordsActivity target) {
    // With no source given, lookups search the window's decor view, so the activity's content must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketRecordsActivity_ViewBinding(final RedPacketRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Found separately from the cast so that the same view both fills img_back and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0a01e4 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mineDou = Utils.findRequiredViewAsType(source, R.id.id_fragment_mine_money, "field 'mineDou'", TextView.class);
    target.mineCash = Utils.findRequiredViewAsType(source, R.id.id_fragment_mine_cash, "field 'mineCash'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tabTitle, "field 'tabTitle'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RedPacketRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail the check above.
    this.target = null;

    target.tv_title = null;
    target.img_back = null;
    target.mineDou = null;
    target.mineCash = null;
    target.tabTitle = null;
    target.viewPager = null;

    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
  }
}
