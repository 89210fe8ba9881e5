/*
 * Connects the back, next and add views in the activity layout to PhotoMovieActivity.onClick
 * through debouncing listeners, and undoes this on unbind. The one-argument constructor binds
 * against the activity's decor view. Each view is looked up as required and kept in a field so
 * unbind can detach its listener later.
 */
package com.torvolin.app.activity.photomovie;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class PhotoMovieActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the binding as already cleared.
     */
    private PhotoMovieActivity target;

    private View view7f0a01e4;
    private View view7f0a01ad;
    private View view7f0a0163;

    public PhotoMovieActivity_ViewBinding(PhotoMovieActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoMovieActivity_ViewBinding(final PhotoMovieActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the text names the method that
        // needed the view.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view7f0a01e4 = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_next, "method 'onClick'");
        view7f0a01ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_add, "method 'onClick'");
        view7f0a0163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the listeners and references were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops its reference to the activity held through target.
        view7f0a01e4.setOnClickListener(null);
        view7f0a01e4 = null;
        view7f0a01ad.setOnClickListener(null);
        view7f0a01ad = null;
        view7f0a0163.setOnClickListener(null);
        view7f0a0163 = null;
    }
}
