/*
 * Finds Main2Activity's bottom RadioGroup and add RadioButton by id in a root view, the window's
 * decor view by default, and stores them in its fields. unbind nulls both fields and may be called
 * only once per binding.
 */
package com.torvolin.app.activity.main2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class Main2Activity_ViewBinding implements Unbinder {
    private Main2Activity target;

    @UiThread
    public Main2Activity_ViewBinding(Main2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Main2Activity_ViewBinding(Main2Activity target, View source) {
        this.target = target;

        target.rgBottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom_tabs, "field 'rgBottom'", RadioGroup.class);
        target.rbAdd = Utils.findRequiredViewAsType(source, R.id.rb_add, "field 'rbAdd'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Main2Activity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgBottom = null;
        target.rbAdd = null;
    }
}
