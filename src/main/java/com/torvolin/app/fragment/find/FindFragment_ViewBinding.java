/*
 * Links a FindFragment to its inflated view tree and undoes the link later. The constructor stores
 * the recycler view on the fragment and sets a debounced click listener on tv_mall. unbind then
 * clears both and can succeed only once per binding.
 */
package com.torvolin.app.fragment.find;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

/**
 * Binds recyclerView and forwards taps on tv_mall to onViewClick.
 */
public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    /**
     * Kept so that unbind can detach the listener from the same view it was set on.
     */
    private View tvMallView;

    public FindFragment_ViewBinding(final FindFragment fragment, View view) {
        target = fragment;

        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Because this is the required variant, a layout without tv_mall fails here at bind time
        // instead of at the first tap.
        View tvMall = Utils.findRequiredView(view, R.id.tv_mall, "method 'onViewClick'");
        tvMallView = tvMall;
        tvMall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // target also marks whether the binding is still live, so a second unbind finds it null
        // and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.recyclerView = null;
        target = null;

        tvMallView.setOnClickListener(null);
        tvMallView = null;
    }
}
