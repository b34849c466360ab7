/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): no registry serves NoHttp with this (1.x) API.
 * Own code, written from the app's http package (AbstractRequest, AbstractRequestNew) and the
 * callers of BaseActivity/BaseFragment.request. Requests go out through java.net.HttpURLConnection
 * on worker threads; results are delivered on the main thread.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.tools.MultiValueMap;

/**
 * 一个请求：地址、方法、参数、请求头，以及把响应解析成 T 的方法。
 */
public interface Request<T> {

    String url();

    RequestMethod getRequestMethod();

    MultiValueMap<String, Object> getParamKeyValues();

    /** 要发送的请求头 */
    Headers getHeaders();

    /** 在工作线程里、发出请求之前调用 */
    void onPreExecute();

    /** 在工作线程里解析响应 */
    T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;

    /** 取消后不再回调 */
    void cancel();

    boolean isCanceled();

    /** RequestQueue.cancelBySign(sign) 用它找到要取消的请求 */
    void setCancelSign(Object sign);

    Object getCancelSign();
}
