/*
 * Reports how an Alipay payment ended: success, or an error message.
 */
package com.torvolin.app.callback;

public interface AlipayCallback {

    void onAlipaySuccess();

    void onAlipayError(String msg);
}
