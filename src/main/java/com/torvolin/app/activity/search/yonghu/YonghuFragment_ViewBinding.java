/*
 * Binds the fragment's refresh layout and user list to views found in the inflated layout; a
 * missing or mistyped view fails at construction.
 */
package com.torvolin.app.activity.search.yonghu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class YonghuFragment_ViewBinding implements Unbinder {
    private YonghuFragment target;

    public YonghuFragment_ViewBinding(YonghuFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.xrvData = Utils.findRequiredViewAsType(source, R.id.xrv_data, "field 'xrvData'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        YonghuFragment target = this.target;
        // A second unbind throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.xrvData = null;
    }
}
