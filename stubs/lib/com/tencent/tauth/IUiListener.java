// Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth) IUiListener, which no registry serves.
package com.tencent.tauth;

/**
 * Told how a QQ request (such as log-in) ended. On completion the response is a JSONObject.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
