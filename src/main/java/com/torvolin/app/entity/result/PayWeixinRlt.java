/*
 * Keeps the seven string fields of a WeChat pay request, each exposed through a getter only.
 */
package com.torvolin.app.entity.result;

import com.google.gson.annotations.SerializedName;

/**
 * The prepay parameters the WeChat pay request is built from.
 */
public class PayWeixinRlt {

    private String appid;
    private String noncestr;
    /**
     * The JSON key is package, a Java reserved word, so Gson maps it onto packageValue through
     * this annotation; the other fields match their keys by name.
     */
    @SerializedName("package")
    private String packageValue;
    private String partnerid;
    private String prepayid;
    private String timestamp;
    /**
     * The sign is held as received; nothing here computes or checks it.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
