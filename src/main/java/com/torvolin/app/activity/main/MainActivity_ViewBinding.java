/*
 * Binds the tab group and add button of a MainActivity into its fields and clears them later. The
 * constructors look both views up by id under a source view, and unbind nulls them once; a second
 * unbind throws.
 */
package com.torvolin.app.activity.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the lookup root, so both ids must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.rgBottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom_tabs, "field 'rgBottom'", RadioGroup.class);
        target.rbAdd = Utils.findRequiredViewAsType(source, R.id.rb_add, "field 'rbAdd'", RadioButton.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgBottom = null;
        target.rbAdd = null;
    }
}
