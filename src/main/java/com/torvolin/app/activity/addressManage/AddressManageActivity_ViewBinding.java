/*
 * Connects AddressManageActivity to its layout by looking up the title texts and the address list
 * and storing them in the activity's fields. Clicks on the right title text and on the back image
 * go to onViewClick through Butter Knife's debouncing listener. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. unbind clears the
 * fields and listeners so the views no longer reach the activity.
 */
package com.torvolin.app.activity.addressManage;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class AddressManageActivity_ViewBinding implements Unbinder {
    private AddressManageActivity target;

    private View titleRightClickView;
    private View backClickView;

    public AddressManageActivity_ViewBinding(AddressManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // This view is both a field and a click target, so the lookup message names both. A
        // missing view fails with that description.
        View titleRightView = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClick'");
        target.tv_title_right = Utils.castView(titleRightView, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
        titleRightClickView = titleRightView;
        titleRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);

        // The back image only has a click handler and is not kept in a field of the activity.
        backClickView = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressManageActivity target = this.target;
        // Unbinding works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_title_right = null;
        target.lvAddress = null;

        // Removing the listeners drops their references to the activity along with the stored
        // views.
        titleRightClickView.setOnClickListener(null);
        titleRightClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
