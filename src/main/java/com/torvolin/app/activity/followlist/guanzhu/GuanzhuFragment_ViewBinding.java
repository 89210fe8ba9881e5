/*
 * Connects GuanzhuFragment's refreshLayout and xrvData fields to the views with ids refreshLayout
 * and xrv_data in an inflated layout, and clears them again. The constructor looks up each view
 * under source and casts it, throwing if a view is missing or of another type. unbind nulls both
 * fields so the fragment no longer holds the views, and a second call throws.
 */
package com.torvolin.app.activity.followlist.guanzhu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GuanzhuFragment_ViewBinding implements Unbinder {
	private GuanzhuFragment target;

	@UiThread
	public GuanzhuFragment_ViewBinding(GuanzhuFragment target, View source) {
		this.target = target;

		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.xrvData = Utils.findRequiredViewAsType(source, R.id.xrv_data, "field 'xrvData'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GuanzhuFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshLayout = null;
		target.xrvData = null;
	}
}
