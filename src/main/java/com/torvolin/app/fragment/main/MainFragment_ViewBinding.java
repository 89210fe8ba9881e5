/*
 * Binds MainFragment's tab layout, pager and two icons from the inflated view by id, and routes
 * clicks on both icons to onViewClicked through debounced listeners. The constructor fills the
 * fragment's fields and keeps the icon views so unbind can later null the fields and detach the
 * listeners; bindings can be cleared only once.
 */
package com.torvolin.app.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torvolin.app.R;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private MainFragment target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View subjectClickView;
    private View searchClickView;

    public MainFragment_ViewBinding(MainFragment fragment, View view) {
        target = fragment;

        // findRequiredViewAsType throws if the id is missing from the view or has another type, so
        // layout and fields must stay in step.
        fragment.tabTitle = Utils.findRequiredViewAsType(view, R.id.tabTitle, "field 'tabTitle'", XTabLayout.class);
        fragment.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);

        // The same view serves as the ivSubject field and the click source, so it is looked up
        // once and then cast.
        View subjectclick = Utils.findRequiredView(view, R.id.iv_subject, "field 'ivSubject' and method 'onViewClicked'");
        fragment.ivSubject = Utils.castView(subjectclick, R.id.iv_subject, "field 'ivSubject'", ImageView.class);
        subjectClickView = subjectclick;
        // The debounced listener drops a click that follows another too quickly, then passes the
        // view on; onViewClicked switches on its id.
        subjectclick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });

        View searchclick = Utils.findRequiredView(view, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        fragment.ivSearch = Utils.castView(searchclick, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        searchClickView = searchclick;
        searchclick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MainFragment fragment = target;
        // A second unbind throws instead of silently doing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.tabTitle = null;
        fragment.viewPager = null;
        fragment.ivSubject = null;
        fragment.ivSearch = null;
        // Removing the listeners drops each view's hold on the fragment through the anonymous
        // listener classes.
        subjectClickView.setOnClickListener(null);
        subjectClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
    }
}
