/*
 * Binds the fragment's refresh layout and list view from its inflated view, throwing if either id
 * is missing or holds another type, and clears both in unbind, which throws on a second call.
 */
package com.torvolin.app.activity.redPacketRecords.redRecords1;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RedPacketRecords1Fragment_ViewBinding implements Unbinder {
  private RedPacketRecords1Fragment target;

  @UiThread
  public RedPacketRecords1Fragment_ViewBinding(RedPacketRecords1Fragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedPacketRecords1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
