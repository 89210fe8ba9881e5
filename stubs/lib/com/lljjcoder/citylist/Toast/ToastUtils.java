// Stand-in for citypickerview (com.lljjcoder) ToastUtils, which no registry serves.
package com.lljjcoder.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short or long toast. A null context or message shows nothing.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                msg, duration).show();
    }
}
