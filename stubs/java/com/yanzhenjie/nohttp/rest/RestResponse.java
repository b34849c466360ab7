/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): no registry serves NoHttp with this (1.x) API.
 * Own code, written from the app's http package (AbstractRequest, AbstractRequestNew) and the
 * callers of BaseActivity/BaseFragment.request. Requests go out through java.net.HttpURLConnection
 * on worker threads; results are delivered on the main thread.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

/** Response 的实现，由 RequestQueue 创建。 */
class RestResponse<T> implements Response<T> {

    private final Request<T> request;
    private final Headers headers;
    private final T result;
    private final Exception exception;
    private final long networkMillis;

    RestResponse(Request<T> request, Headers headers, T result, Exception exception, long networkMillis) {
        this.request = request;
        this.headers = headers;
        this.result = result;
        this.exception = exception;
        this.networkMillis = networkMillis;
    }

    @Override
    public Request<T> request() {
        return request;
    }

    @Override
    public int responseCode() {
        return headers.getResponseCode();
    }

    @Override
    public boolean isSucceed() {
        return exception == null;
    }

    @Override
    public Headers getHeaders() {
        return headers;
    }

    @Override
    public T get() {
        return result;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public long getNetworkMillis() {
        return networkMillis;
    }
}
