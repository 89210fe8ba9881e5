/*
 * Connects the feedback screen's title and input fields and routes clicks on back and submit to
 * onViewClick, using ButterKnife helpers. Each clickable view gets a debouncing listener and is
 * kept here so that unbind can detach it. Unbind clears the two activity fields and both
 * listeners, and it throws if called a second time.
 */
package com.torvolin.app.activity.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View viewImgBack;

    private View viewIdFeedback;

    /**
     * Searches from the window's decor view, so the content layout must be set before this runs.
     */
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing, naming the field in the message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        // Back and submit are bound only for clicks; the activity has no fields for them, so these
        // stored references are the only way to remove their listeners.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same handler, which branches on the view id.
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_feedback, "method 'onViewClick'");
        viewIdFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // target is nulled before the cleanup, so a repeated call is rejected before it reaches
        // the already-nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.et_content = null;

        // The listeners capture target, and clearing them releases that reference from the views.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewIdFeedback.setOnClickListener(null);
        viewIdFeedback = null;
    }
}
