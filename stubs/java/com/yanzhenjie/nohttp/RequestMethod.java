/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): no registry serves NoHttp with this (1.x) API.
 * Own code, written from the app's http package (AbstractRequest, AbstractRequestNew) and the
 * callers of BaseActivity/BaseFragment.request. Requests go out through java.net.HttpURLConnection
 * on worker threads; results are delivered on the main thread.
 */
package com.yanzhenjie.nohttp;

public enum RequestMethod {

    GET, POST, PUT, DELETE, HEAD;

    /** 参数是否放在请求体里（否则拼到 URL 的查询串上） */
    public boolean allowRequestBody() {
        return this == POST || this == PUT;
    }
}
