/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): no registry serves NoHttp with this (1.x) API.
 * Own code, written from the app's http package (AbstractRequest, AbstractRequestNew) and the
 * callers of BaseActivity/BaseFragment.request. Requests go out through java.net.HttpURLConnection
 * on worker threads; results are delivered on the main thread.
 */
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.tools.LinkedMultiValueMap;

import java.util.TreeMap;

/**
 * 请求头或响应头；名字不区分大小写。响应头另带响应码。
 */
public class Headers extends LinkedMultiValueMap<String, String> {

    private static final String HEAD_KEY_CONTENT_TYPE = "Content-Type";

    private int responseCode;

    public Headers() {
        super(new TreeMap<String, java.util.List<String>>(String.CASE_INSENSITIVE_ORDER));
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getContentType() {
        return getValue(HEAD_KEY_CONTENT_TYPE);
    }
}
