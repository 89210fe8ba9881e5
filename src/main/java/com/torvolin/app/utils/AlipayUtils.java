package com.torvolin.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.torvolin.app.callback.AlipayCallback;

import java.util.Map;

/**
 * Pays an order string from the server with the Alipay SDK. The SDK call blocks until the payment
 * ends, so it runs on a thread of its own; the answer comes back on the main thread:
 * onAlipaySuccess only for the SDK's result status 9000 (paid), onAlipayError with the SDK's memo
 * (or its status) for anything else, including no Alipay app and no connection.
 */
public class AlipayUtils {

    private static final String RESULT_STATUS_PAID = "9000";

    private static AlipayUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AlipayUtils() {
    }

    public static synchronized AlipayUtils getInstance() {
        if (instance == null) {
            instance = new AlipayUtils();
        }
        return instance;
    }

    /**
     * The SDK needs an Activity; any other context answers onAlipayError at once.
     */
    public void startAlipay(Context context, final String orderInfo, final AlipayCallback callback) {
        if (!(context instanceof Activity)) {
            mainHandler.post(() -> callback.onAlipayError("Alipay needs an Activity"));
            return;
        }
        final Activity activity = (Activity) context;
        new Thread(() -> {
            String status = null;
            String message;
            try {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                status = result == null ? null : result.get("resultStatus");
                String memo = result == null ? null : result.get("memo");
                message = memo != null && memo.length() > 0 ? memo : "Alipay result status " + status;
            } catch (RuntimeException e) {
                message = "Alipay failed: " + e;
            }
            final boolean paid = RESULT_STATUS_PAID.equals(status);
            final String errorMessage = message;
            mainHandler.post(() -> {
                if (paid) {
                    callback.onAlipaySuccess();
                } else {
                    callback.onAlipayError(errorMessage);
                }
            });
        }, "AlipayUtils").start();
    }
}
