package com.torvolin.app.api;

/**
 * The server's reply envelope: {"status": 1 on success, anything else on failure, "msg", "data",
 * optional "code"}.
 */
public class ResponseData<T> {
    private int status;
    private String code;
    private String msg;
    private T data;

    /**
     * Success is status 1 and nothing else.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
