/*
 * Connects MineFragment's view fields to the views in its inflated layout. The constructor looks
 * up each id in the source view, checks its type and writes it into the matching fragment field.
 * unbind writes null back into all of the same fields and drops the fragment reference. The class
 * holds the fragment only between those two calls, so unbind works only once.
 */
package com.torvolin.app.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torvolin.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private MineFragment target;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.iv_fangke = Utils.findRequiredViewAsType(source, R.id.iv_fangke, "field 'iv_fangke'", ImageView.class);
        target.iv_settting = Utils.findRequiredViewAsType(source, R.id.iv_settting, "field 'iv_settting'", ImageView.class);
        target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
        target.llFocus = Utils.findRequiredViewAsType(source, R.id.llFocus, "field 'llFocus'", LinearLayout.class);
        target.llFans = Utils.findRequiredViewAsType(source, R.id.llFans, "field 'llFans'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        target.mcid = Utils.findRequiredViewAsType(source, R.id.mcid, "field 'mcid'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
        target.tvGetLikeCount = Utils.findRequiredViewAsType(source, R.id.tvGetLikeCount, "field 'tvGetLikeCount'", TextView.class);
        target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tvFocusCount, "field 'tvFocusCount'", TextView.class);
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount, "field 'tvFansCount'", TextView.class);
        target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    }

    /**
     * The reference is copied and then cleared before the fields are nulled, so a second call
     * finds null and throws IllegalStateException instead of repeating the work. After this call,
     * any fragment code that still touches these view fields sees null.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivHead = null;
        target.ivBg = null;
        target.iv_fangke = null;
        target.iv_settting = null;
        target.llZan = null;
        target.llFocus = null;
        target.llFans = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.appbarlayout = null;
        target.tvTitle = null;
        target.tvNickname = null;
        target.mcid = null;
        target.tvSign = null;
        target.tvGetLikeCount = null;
        target.tvFocusCount = null;
        target.tvFansCount = null;
        target.iv_sex = null;
        target.tv_age = null;
        target.tv_address = null;
    }
}
