/*
 * Binds OrderSubmitActivity's eight views from a root view and routes clicks on five of them
 * (back, minus, plus, location, confirm) to onViewClick; unbind nulls the fields and detaches each
 * listener. tv_location is both a field and a click target, so it is found once, cast, and given a
 * listener. The one-argument constructor roots the lookup at the window decor view. Because every
 * lookup is required, a layout missing any id fails when the binding is built.
 */
package com.torvolin.app.activity.mall.orderSubmit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * @Description:确认订单
 */

public class OrderSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private OrderSubmitActivity target;

    /**
     * One reference per clicked view, held only so unbind can remove its listener.
     */
    private View view7f0a0487;
    private View view7f0a01e4;
    private View view7f0a047a;
    private View view7f0a0479;
    private View view7f0a04a3;

    /**
     * Convenience form for an activity whose views live in its own window.
     */
    public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderSubmitActivity_ViewBinding(final OrderSubmitActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // One lookup serves both the tv_location field and its listener; castView checks that it
        // is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClick'");
        target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
        view7f0a0487 = view;
        // Debouncing listener: rapid repeat taps are collapsed, then the click is forwarded to
        // onViewClick, where the view id selects the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_location_user = Utils.findRequiredViewAsType(source, R.id.tv_location_user, "field 'tv_location_user'", TextView.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", RoundedImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tv_t1_coin = Utils.findRequiredViewAsType(source, R.id.tv_t1_coin, "field 'tv_t1_coin'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_zfje = Utils.findRequiredViewAsType(source, R.id.tv_zfje, "field 'tv_zfje'", TextView.class);

        // The remaining four click targets are not fields, so only their View references are kept
        // here.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
        view7f0a01e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jian, "method 'onViewClick'");
        view7f0a047a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jia, "method 'onViewClick'");
        view7f0a0479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qrdd, "method 'onViewClick'");
        view7f0a04a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Undoes the constructor: it clears the target first so the guard catches repeated calls, then
     * nulls every view field and removes every listener.
     */
    @Override
    public void unbind() {
        OrderSubmitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tv_title = null;
        target.tv_location = null;
        target.tv_location_user = null;
        target.iv_cover = null;
        target.tvContent = null;
        target.tv_t1_coin = null;
        target.tv_num = null;
        target.tv_zfje = null;


        // Removing the listeners drops the views' references to the anonymous classes that hold
        // the activity.
        view7f0a0487.setOnClickListener(null);
        view7f0a0487 = null;
        view7f0a01e4.setOnClickListener(null);
        view7f0a01e4 = null;
        view7f0a047a.setOnClickListener(null);
        view7f0a047a = null;
        view7f0a0479.setOnClickListener(null);
        view7f0a0479 = null;
        view7f0a04a3.setOnClickListener(null);
        view7f0a04a3 = null;

    }
}
