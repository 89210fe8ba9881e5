/*
 * Binds the fragment's refresh layout and record list to their views by id in the constructor, and
 * clears both fields again in unbind. The binding keeps the fragment as its target until unbind,
 * and a second unbind call throws.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords3;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RedPacketRecords3Fragment_ViewBinding implements Unbinder {
    private RedPacketRecords3Fragment target;

    @UiThread
    public RedPacketRecords3Fragment_ViewBinding(RedPacketRecords3Fragment target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type makes this lookup throw, so a binding never
        // leaves these fields half set.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RedPacketRecords3Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind fails the null check above.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
