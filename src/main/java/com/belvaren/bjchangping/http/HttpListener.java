/*
 * Callbacks for a request tagged by what: success with its Result, failure, and completion.
 */
package com.belvaren.bjchangping.http;

public interface HttpListener<T> {
    /**
     * 成功的回调
     */
    void onSucceed(int what, Result<T> response);

    /**
     * 失败的回调
     */
    void onFailed(int what);

    /**
     * 请求结束的回调
     */
    void onFinish(int what);
}
