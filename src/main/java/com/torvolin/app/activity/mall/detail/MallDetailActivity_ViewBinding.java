/*
 * Connects MallDetailActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up every id under the given root and assigns the matching field. It attaches
 * debounced listeners on img_back, tv_ljdh and tv_share that all call onViewClick, keeping those
 * three views so unbind can detach them. unbind nulls every field and listener and may run only
 * once.
 */
package com.torvolin.app.activity.mall.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.torvolin.app.view.MyListViewCopy;
import com.yc.cn.ycbannerlib.banner.BannerView;

public class MallDetailActivity_ViewBinding implements Unbinder {
  private MallDetailActivity target;

  private View tvLjdhView;
  private View imgBackView;
  private View tvShareView;

  public MallDetailActivity_ViewBinding(MallDetailActivity target) {
    // With no explicit root, lookups search the activity window's decor view, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MallDetailActivity_ViewBinding(final MallDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_jinbiNumber = Utils.findRequiredViewAsType(source, R.id.tv_jinbiNumber, "field 'tv_jinbiNumber'", TextView.class);
    // tv_ljdh is both a field and a click target, so it is looked up once, cast for the field and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_ljdh, "field 'tv_ljdh' and method 'onViewClick'");
    target.tv_ljdh = Utils.castView(view, R.id.tv_ljdh, "field 'tv_ljdh'", TextView.class);
    tvLjdhView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_ysq = Utils.findRequiredViewAsType(source, R.id.tv_ysq, "field 'tv_ysq'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", MyListViewCopy.class);
    target.tv_moreInfo = Utils.findRequiredViewAsType(source, R.id.tv_moreInfo, "field 'tv_moreInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MallDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so a double unbind is reported instead
    // of failing later with a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.banner = null;
    target.tvContent = null;
    target.tv_count = null;
    target.tv_jinbiNumber = null;
    target.tv_ljdh = null;
    target.tv_ysq = null;
    target.lv_data = null;
    target.tv_moreInfo = null;

    // Removing the listeners drops their references to the activity, which would otherwise stay
    // reachable from the views.
    tvLjdhView.setOnClickListener(null);
    tvLjdhView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
