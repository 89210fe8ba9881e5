package com.torvolin.app;

/**
 * A reply the server marked as failed. getMessage() is the server's msg.
 */
public class BizException extends Exception {

    public BizException(int type, String code, String msg) {
        super(msg);
    }
}
