/*
 * Binds JBXHActivity's title and list views from a root view, and routes back-button clicks to
 * onViewClick; unbind reverses each step. The one-argument constructor uses the activity's window
 * decor view as the root. Views are looked up as required, so a layout lacking one of the ids
 * fails when the binding is built.
 */
package com.torvolin.app.activity.mall.jbxh;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

/**
 * @Description: 金币消耗明细
 */

public class JBXHActivity_ViewBinding implements Unbinder {
    private JBXHActivity target;

    /**
     * Kept only so unbind can detach the click listener from the back button.
     */
    private View view7f0a01e4;

    public JBXHActivity_ViewBinding(JBXHActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JBXHActivity_ViewBinding(final JBXHActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
        view7f0a01e4 = view;
        // Debouncing listener: rapid repeat taps are collapsed, then the click is forwarded to
        // target.onViewClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JBXHActivity target = this.target;
        // A second unbind throws here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tv_title = null;
        target.rv_data = null;


        view7f0a01e4.setOnClickListener(null);
        view7f0a01e4 = null;

    }
}
