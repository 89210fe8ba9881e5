/*
 * Connects eight clickable views of the messages layout to MessagesFragment.onViewClicked by id,
 * binding no fields into the fragment. The constructor finds each required view, stores it in a
 * field and gives it a debounced listener that forwards the clicked view, whose id the fragment
 * switches on. unbind clears the target and then removes every listener and reference; a second
 * unbind throws.
 */
package com.torvolin.app.fragment.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class MessagesFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while bound and is nulled on unbind; its null state is what makes a
     * second unbind fail.
     */
    private MessagesFragment target;

    /**
     * One field per bound view, held only so unbind can detach its listener; each is null after
     * unbind.
     */
    private View fabulousItemView;
    private View fansItemView;
    private View supportItemView;
    private View commentItemView;
    private View sysTimeView;
    private View xitongtongzhiView;
    private View kefuTimeView;
    private View kefuView;

    /**
     * findRequiredView throws if an id is absent from the given view, so all eight ids must exist
     * there before the fragment can be bound.
     */
    public MessagesFragment_ViewBinding(MessagesFragment fragment, View view) {
        target = fragment;

        View fabulousItem = Utils.findRequiredView(view, R.id.imgFabulousItem, "method 'onViewClicked'");
        fabulousItemView = fabulousItem;
        // Each listener captures the fragment and passes the clicked view itself, so onViewClicked
        // can tell the eight sources apart by id.
        fabulousItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });

        // Same pattern for the fans entry; the message text names only the method because no field
        // is bound for this view.
        View fansItem = Utils.findRequiredView(view, R.id.imgFansItem, "method 'onViewClicked'");
        fansItemView = fansItem;
        fansItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });

        View supportItem = Utils.findRequiredView(view, R.id.imgSupportItem, "method 'onViewClicked'");
        supportItemView = supportItem;
        supportItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });

        View commentItem = Utils.findRequiredView(view, R.id.imgCommentItem, "method 'onViewClicked'");
        commentItemView = commentItem;
        commentItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });

        // sys_time and xitongtongzhi get separate listeners even though the fragment sends both to
        // the same screen.
        View sysTime = Utils.findRequiredView(view, R.id.sys_time, "method 'onViewClicked'");
        sysTimeView = sysTime;
        sysTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });

        View xitongtongzhi = Utils.findRequiredView(view, R.id.xitongtongzhi, "method 'onViewClicked'");
        xitongtongzhiView = xitongtongzhi;
        xitongtongzhi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });

        // kefu_time and kefu are bound the same way, each with its own listener, and both end in
        // one fragment case.
        View kefuTime = Utils.findRequiredView(view, R.id.kefu_time, "method 'onViewClicked'");
        kefuTimeView = kefuTime;
        kefuTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });

        View kefu = Utils.findRequiredView(view, R.id.kefu, "method 'onViewClicked'");
        kefuView = kefu;
        kefu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // target is checked and nulled before any view is touched, so a repeated call throws
        // before reaching the view fields, which are already null by then.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Clearing each listener drops the view's hold on the fragment through its anonymous
        // listener; the eight pairs can be cleared in any order.
        fabulousItemView.setOnClickListener(null);
        fabulousItemView = null;
        fansItemView.setOnClickListener(null);
        fansItemView = null;

        supportItemView.setOnClickListener(null);
        supportItemView = null;
        commentItemView.setOnClickListener(null);
        commentItemView = null;

        sysTimeView.setOnClickListener(null);
        sysTimeView = null;

        xitongtongzhiView.setOnClickListener(null);
        xitongtongzhiView = null;

        kefuTimeView.setOnClickListener(null);
        kefuTimeView = null;

        kefuView.setOnClickListener(null);
        kefuView = null;
    }
}
