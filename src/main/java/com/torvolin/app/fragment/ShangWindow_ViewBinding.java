/*
 * Connects ShangWindow's annotated fields and its onClick method to views in the inflated layout
 * when ButterKnife.bind is called on the window. Each required lookup throws if its id is missing
 * from the layout or if the view has the wrong type. The back, close and send views each get a
 * DebouncingOnClickListener that forwards to target.onClick, which drops rapid repeat clicks.
 * Their references are kept so that unbind can remove those listeners later.
 */
package com.torvolin.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class ShangWindow_ViewBinding implements Unbinder {
	private ShangWindow target;

	private View idBackView;
	private View idWindowCommentCloseView;
	private View idWindowCommentSendView;

	public ShangWindow_ViewBinding(final ShangWindow target, View source) {
		this.target = target;

		View view;
		target.id_nums_dou = Utils.findRequiredViewAsType(source, R.id.id_nums_dou, "field 'id_nums_dou'", TextView.class);
		target.id_window_comment_nums = Utils.findRequiredViewAsType(source, R.id.id_window_comment_nums, "field 'id_window_comment_nums'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_xrv, "field 'recyclerView'", RecyclerView.class);
		target.et_zdy = Utils.findRequiredViewAsType(source, R.id.et_zdy, "field 'et_zdy'", EditText.class);
		// id_back is both a bound field and a click source, so this one lookup serves both.
		view = Utils.findRequiredView(source, R.id.id_back, "field 'id_back' and method 'onClick'");
		target.id_back = Utils.castView(view, R.id.id_back, "field 'id_back'", TextView.class);
		idBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		// Close and send are only click sources, so they are looked up but not stored on the
		// target.
		view = Utils.findRequiredView(source, R.id.id_window_comment_close, "method 'onClick'");
		idWindowCommentCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.id_window_comment_send, "method 'onClick'");
		idWindowCommentSendView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		// target is cleared before anything else, so a second unbind call throws instead of
		// clearing the fields again.
		ShangWindow target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.id_nums_dou = null;
		target.id_window_comment_nums = null;
		target.recyclerView = null;
		target.et_zdy = null;
		target.id_back = null;

		// The listeners are removed so the views no longer hold a reference to the window.
		idBackView.setOnClickListener(null);
		idBackView = null;
		idWindowCommentCloseView.setOnClickListener(null);
		idWindowCommentCloseView = null;
		idWindowCommentSendView.setOnClickListener(null);
		idWindowCommentSendView = null;
	}
}
