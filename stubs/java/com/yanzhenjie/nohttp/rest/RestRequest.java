/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): no registry serves NoHttp with this (1.x) API.
 * Own code, written from the app's http package (AbstractRequest, AbstractRequestNew) and the
 * callers of BaseActivity/BaseFragment.request. Requests go out through java.net.HttpURLConnection
 * on worker threads; results are delivered on the main thread.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.tools.LinkedMultiValueMap;
import com.yanzhenjie.nohttp.tools.MultiValueMap;

/**
 * 请求的基类：子类只需实现 parseResponse。GET 的参数拼到 URL 上，POST 的参数作为表单体发送。
 */
public abstract class RestRequest<T> implements Request<T> {

    private final String url;
    private final RequestMethod requestMethod;
    private final LinkedMultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
    private final Headers headers = new Headers();
    private volatile boolean canceled;
    private Object cancelSign;

    public RestRequest(String url) {
        this(url, RequestMethod.GET);
    }

    public RestRequest(String url, RequestMethod requestMethod) {
        this.url = url;
        this.requestMethod = requestMethod;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    /** 加一个参数；值为 null 时不加 */
    public void add(String key, String value) {
        if (value != null) {
            params.add(key, value);
        }
    }

    public void add(String key, int value) {
        params.add(key, Integer.toString(value));
    }

    public void add(String key, long value) {
        params.add(key, Long.toString(value));
    }

    public void add(String key, boolean value) {
        params.add(key, Boolean.toString(value));
    }

    @Override
    public MultiValueMap<String, Object> getParamKeyValues() {
        return params;
    }

    public void addHeader(String key, String value) {
        headers.add(key, value);
    }

    @Override
    public Headers getHeaders() {
        return headers;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void setCancelSign(Object sign) {
        cancelSign = sign;
    }

    @Override
    public Object getCancelSign() {
        return cancelSign;
    }

    @Override
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;
}
