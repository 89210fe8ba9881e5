package com.torvolin.app.callback;

import com.torvolin.app.model.ResultItem;

/**
 * 网络请求回调接口
 */

public interface RequestCallback {

    /**
     * 请求成功
     *
     * @param taskFlag 任务标识
     * @param result   请求结果
     */
    void onSuccess(int taskFlag, ResultItem result);

    /**
     * 请求失败
     *
     * @param taskFlag 任务标识
     * @param msg      请求失败msg
     */
    void onError(int taskFlag, String msg);

}
