package com.torvolin.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version and a dp to px conversion.
 */
public class DeviceUtil {

    public static int dp2px(Context context, float dp) {
        return DisplayMetricsUtils.dipTopx(context, dp);
    }

    /**
     * The versionCode as decimal text, e.g. "71"; callers parse it with Integer.parseInt.
     */
    public static String getVersionCode(Context context) {
        return String.valueOf(getPackageInfo(context).versionCode);
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app always finds its own package.
            throw new IllegalStateException(e);
        }
    }
}
