package com.torvolin.app.callback;

/**
 * Same contract as RequestCallback, but the result arrives as a String. taskFlag identifies which
 * request finished.
 */
public interface RequestStringCallback {

    /**
     * 请求成功
     *
     * @param taskFlag 任务标识
     * @param result   请求结果
     */
    void onSuccess(int taskFlag, String result);

    /**
     * 请求失败
     *
     * @param taskFlag 任务标识
     * @param msg      请求失败msg
     */
    void onError(int taskFlag, String msg);

}
