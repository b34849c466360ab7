/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): no registry serves NoHttp with this (1.x) API.
 * Own code, written from the app's http package (AbstractRequest, AbstractRequestNew) and the
 * callers of BaseActivity/BaseFragment.request. Requests go out through java.net.HttpURLConnection
 * on worker threads; results are delivered on the main thread.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

/** 一次请求的结果。 */
public interface Response<T> {

    Request<T> request();

    /** 响应码；没有收到响应时为 0 */
    int responseCode();

    /** 收到响应并解析成功 */
    boolean isSucceed();

    /** 响应头；没有收到响应时为空的 Headers */
    Headers getHeaders();

    /** parseResponse 的结果；失败时为 null */
    T get();

    /** 失败的原因；成功时为 null */
    Exception getException();

    /** 从发出请求到读完响应的毫秒数 */
    long getNetworkMillis();
}
