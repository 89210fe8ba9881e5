/*
 * Connects MallActivity's annotated fields and its click handler to views in its layout. The
 * constructor looks up each required view by id, casts it and stores it on the target.
 * tv_jinbiNumber, img_back and tv_orders also get a debouncing click listener that forwards to
 * onViewClick. Those three views are kept in fields so unbind can detach their listeners and clear
 * every reference; after that the binding cannot be used again.
 */
package com.torvolin.app.activity.mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.torvolin.app.view.AutoEndEditText2;

public class MallActivity_ViewBinding implements Unbinder {
    private MallActivity target;

    private View view7f0a047b;
    private View view7f0a01e4;
    private View view7f0a049b;

    public MallActivity_ViewBinding(MallActivity target) {
        // The one-argument form searches the activity's whole window, so the layout must already
        // be set; a required view that is missing makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public MallActivity_ViewBinding(final MallActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Looked up as a plain View because it is both a bound field and a click source; the cast
        // is done separately.
        view = Utils.findRequiredView(source, R.id.tv_jinbiNumber, "field 'tv_jinbiNumber' and method 'onViewClick'");
        target.tv_jinbiNumber = Utils.castView(view, R.id.tv_jinbiNumber, "field 'tv_jinbiNumber'", TextView.class);
        view7f0a047b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
        target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", AutoEndEditText2.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
        view7f0a01e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_orders, "method 'onViewClick'");
        view7f0a049b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MallActivity target = this.target;
        // A second unbind call throws here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_jinbiNumber = null;
        target.rvTitle = null;
        target.rv_data = null;
        target.mEtSearch = null;

        // Removing the listeners stops these views from holding a reference back to the activity
        // through target.
        view7f0a047b.setOnClickListener(null);
        view7f0a047b = null;
        view7f0a01e4.setOnClickListener(null);
        view7f0a01e4 = null;
        view7f0a049b.setOnClickListener(null);
        view7f0a049b = null;
    }
}
