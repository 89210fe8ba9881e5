// Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth) Tencent, which no registry serves.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * QQ log-in. QQ is not on this device and its log-in page cannot be reached, so there is never a
 * session: login() answers onError on the main thread, and a log-in result handed back answers
 * onCancel.
 */
public class Tencent {

    private static final int REQUEST_LOGIN = 11101;
    private static final int ERROR_NOT_INSTALLED = -1;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    /** Answers onError: QQ is not installed. Returns -1: no log-in was started. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed on this device",
                            "app id " + mAppId));
                }
            });
        }
        return -1;
    }

    /** A log-in result (request code 11101) answers onCancel: no log-in took place. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        listener.onCancel();
        return true;
    }
}
