/*
 * Assigns WorkFragment.recyclerview from the layout and throws if that id is absent or the view is
 * not a RecyclerView. unbind sets it back to null, and a second call throws IllegalStateException.
 */
package com.torvolin.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class WorkFragment_ViewBinding implements Unbinder {
	private WorkFragment target;

	public WorkFragment_ViewBinding(WorkFragment target, View source) {
		this.target = target;

		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		WorkFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerview = null;
	}
}
