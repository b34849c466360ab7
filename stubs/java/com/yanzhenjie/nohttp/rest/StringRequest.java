/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): no registry serves NoHttp with this (1.x) API.
 * Own code, written from the app's http package (AbstractRequest, AbstractRequestNew) and the
 * callers of BaseActivity/BaseFragment.request. Requests go out through java.net.HttpURLConnection
 * on worker threads; results are delivered on the main thread.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;
import java.util.Locale;

/** 把响应体读成字符串的请求。 */
public class StringRequest extends RestRequest<String> {

    public StringRequest(String url) {
        super(url);
    }

    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public String parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        return parseResponseString(responseHeaders, responseBody);
    }

    /**
     * 按 Content-Type 里的 charset 解码响应体，没写 charset 时按 UTF-8；没有响应体时为 ""。
     */
    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null || responseBody.length == 0) {
            return "";
        }
        Charset charset = Charset.forName("UTF-8");
        String contentType = responseHeaders == null ? null : responseHeaders.getContentType();
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase(Locale.US).startsWith("charset=")) {
                    String name = p.substring("charset=".length()).replace("\"", "").trim();
                    try {
                        charset = Charset.forName(name);
                    } catch (RuntimeException ignored) {
                        // 不认识的字符集按 UTF-8
                    }
                }
            }
        }
        return new String(responseBody, charset);
    }
}
