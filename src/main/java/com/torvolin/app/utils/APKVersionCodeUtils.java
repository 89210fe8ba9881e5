/*
 * Reads the installed app's version name by passing the context straight on to DeviceUtil.
 */
package com.torvolin.app.utils;

import android.content.Context;

public class APKVersionCodeUtils {

    /**
     * The installed app's versionName, e.g. "1.5.7".
     */
    public static String getVerName(Context context) {
        return DeviceUtil.getVersionName(context);
    }
}
