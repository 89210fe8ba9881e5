package com.torvolin.app;

/**
 * A reply the server marked as failed. getMessage() is the server's msg.
 */
public class BizException extends Exception {
    private final int type;
    private final String code;

    public BizException(int type, String code, String msg) {
        super(msg);
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
