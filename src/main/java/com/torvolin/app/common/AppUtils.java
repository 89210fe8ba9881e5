/*
 * Shared UI helpers: status bar setup through ImmersionBar, a color for each audit status code,
 * and toasts with one style shown in different positions. Each helper builds a fresh ImmersionBar
 * or ToastUtils setup on every call, so settings from one call do not carry into the next.
 */
package com.torvolin.app.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;
import com.torvolin.app.R;
import com.gyf.immersionbar.ImmersionBar;

public class AppUtils {


    public static void initStatusBar(Activity activity) {
        ImmersionBar.with(activity)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                .init();
    }

    /**
     * Unlike initStatusBar, this calls reset() first and uses SOFT_INPUT_ADJUST_RESIZE, so the
     * window resizes for the keyboard instead of staying unchanged.
     */
    public static void resetStatusBarAdjustResize(Activity activity) {
        ImmersionBar.with(activity)
                .reset()
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }


    /**
     * 0//待审核 1审核成功 2审核失败
     */
    public static int getCheckStatusColor(int auditStatus) {
        switch (auditStatus) {
            case 0:
                return Color.parseColor("#FF9500");
            case 1:
                return Color.parseColor("#12B36D");
            case 2:
                return Color.parseColor("#FF3B30");
            default:
                // Any other code gives 0, which as an ARGB color int is fully transparent.
                return 0;
        }
    }

    public static void centerToast(String msg) {
        ToastUtils toastUtils = ToastUtils.make();
        // The eight-digit strings put alpha first, giving white text on a partly see-through black
        // background.
        toastUtils.setBgColor(Color.parseColor("#BF000000")).setTextColor(Color.parseColor("#FFFFFFFF")).setGravity(Gravity.CENTER, 0, 0);
        toastUtils.show(msg);
    }

    public static void centerLongToast(String msg) {
        ToastUtils toastUtils = ToastUtils.make();
        // Same style as centerToast; setDurationIsLong(true) only lengthens how long the toast
        // shows.
        toastUtils.setBgColor(Color.parseColor("#BF000000")).setTextColor(Color.parseColor("#FFFFFFFF")).setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(true);
        toastUtils.show(msg);
    }

    public static void bottomToast(String msg) {
        ToastUtils toastUtils = ToastUtils.make();
        toastUtils.setBgColor(Color.parseColor("#BF000000")).setTextColor(Color.parseColor("#FFFFFFFF")).setGravity(Gravity.BOTTOM, 0, 0);
        toastUtils.show(msg);
    }


}
