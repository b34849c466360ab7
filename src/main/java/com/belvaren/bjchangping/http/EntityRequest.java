/*
 * A request type whose getResult turns the response body into the class given at construction.
 */
package com.belvaren.bjchangping.http;

import com.google.gson.Gson;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 把整个响应体解析成clazz的请求；clazz为String.class时直接返回响应体原文。
 * 解析用Gson，与Retrofit解析同一批实体类的方式一致。
 */
public class EntityRequest<T> extends AbstractRequest<T> {

    /**
     * One Gson instance is shared by all requests; Gson is thread-safe, so concurrent parses can
     * reuse it.
     */
    private static final Gson GSON = new Gson();

    private Class<T> clazz;

    public EntityRequest(String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected T getResult(String bodyJson) throws Exception {
        // Compares Class objects by identity. With String.class no parsing runs, so even a
        // non-JSON body is returned whole.
        if (clazz == String.class) {
            return (T) bodyJson;
        }
        return GSON.fromJson(bodyJson, clazz);
    }
}
