/*
 * Carries one request's outcome: a success flag, the parsed value, the NoHttp headers and an error
 * text. The constructor fixes all four, since no setters exist.
 */
package com.belvaren.bjchangping.http;

import com.yanzhenjie.nohttp.Headers;

/**
 * NoHttp请求的结果：是否成功、解析后的对象、响应头和错误说明。
 */
public class Result<T> {

    /**
     * CallServer passes the Result to onSucceed only when this flag is true; otherwise it toasts a
     * non-empty error and calls onFailed.
     */
    private boolean isSucceed;
    private T result;
    private Headers headers;
    private String error;

    public Result(boolean isSucceed, T result, Headers headers, String error) {
        this.isSucceed = isSucceed;
        this.result = result;
        this.headers = headers;
        this.error = error;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public T getResult() {
        return result;
    }

    public Headers getHeaders() {
        return headers;
    }

    public String getError() {
        return error;
    }
}
