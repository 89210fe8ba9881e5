// Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth) UiError, which no registry serves.
package com.tencent.tauth;

/**
 * Why a QQ request failed.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
