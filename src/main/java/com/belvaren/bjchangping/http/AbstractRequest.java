/*
 * Base for NoHttp requests whose result a subclass builds from the whole response body. Before
 * sending, onPreExecute adds a fixed token parameter, joins every String parameter into a
 * key-sorted key=value string and sends what md5 yields for it in an auth header. parseResponse
 * then wraps the outcome in a Result: the subclass's getResult output on success, or an error
 * message taken from the body or chosen here.
 */
package com.belvaren.bjchangping.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.RestRequest;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.yanzhenjie.nohttp.tools.MultiValueMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractRequest<T> extends RestRequest<Result<T>> {

    public AbstractRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public void onPreExecute() {
        // The token is added before the parameters are read, so it becomes part of the sorted
        // string.
        add("token", "000000");
        MultiValueMap<String, Object> multiValueMap = getParamKeyValues();
        List<String> keyList = new ArrayList<>();
        Map<String, String> keyValueMap = new HashMap<>();
        // Only String values are collected; Binary values and any other type are left out. A key
        // with several String values is listed once per value but the map keeps only the last, so
        // values "1" then "2" for key a give a=2&a=2.
        for (Map.Entry<String, List<Object>> paramsEntry : multiValueMap.entrySet()) {
            String key = paramsEntry.getKey();
            List<Object> values = paramsEntry.getValue();
            for (Object value : values) {
                if (value instanceof String) {
                    // 字符串拼接到keyList中，并在map中添加
                    keyList.add(key);
                    //noinspection SuspiciousMethodCalls
                    keyValueMap.put(key, (String) value);
                } else if (value instanceof Binary) {
                    // 是文件的话，暂时不做处理。
                }
            }
        }

        /*
         * 排序key-value。
         * 如：有keyList = new ArraList<>(){"username", "password"}，
         * 其中 "username" 的值是 "example_user"，"password" 的值是 "qazwsxedc"，
         * 那么 Collections.sort(keyList) 后的排序： ["password", "username"] 。
         */
        Collections.sort(keyList);
        StringBuilder paramsBuilder = new StringBuilder();
        for (String key : keyList) {
            String value = keyValueMap.get(key);
            // 拼接成 key=value&key=value&...
            paramsBuilder.append(key).append("=").append(value).append("&");
        }

        // 删除参数串最后一个 & 符号。
        String params = "";
        // With no String parameters the builder is empty and params stays an empty string instead
        // of failing on substring(0, -1).
        if (paramsBuilder.length() > 0) {
            params = paramsBuilder.toString().substring(0, paramsBuilder.length() - 1);
        }

        String auth = md5(params);

        addHeader("auth", auth);
    }

    /**
     * 目前不做任何处理，直接返回参数串。
     */
    private String md5(String params) {
        return params;
    }

    @Override
    public Result<T> parseResponse(Headers headers, byte[] body) throws Exception {
        Result<T> result;
        int responseCode = headers.getResponseCode();
        // Success needs both code 200 and a non-empty body; any exception thrown by getResult
        // becomes a failed Result with the format-error text.
        if (responseCode == 200 && body != null && body.length > 0) {// 判断响应码
            String params = StringRequest.parseResponseString(headers, body);
            try {
                T t = getResult(params);
                result = new Result<>(true, t, headers, null);
            } catch (Exception e) {
                String error = "服务器返回数据格式错误，请稍后重试";
                result = new Result<>(false, null, headers, error);
            }
        } else {
            // For codes 400 and above the server's JSON message field replaces the generic text;
            // if parsing throws, the generic text stays, and a missing field gives a null message.
            if (responseCode >= 400) {// 服务器或客户端错误
                String params = StringRequest.parseResponseString(headers, body);
                String error = "服务器发生错误，请稍后重试";
                try {
                    JSONObject jsonObject = JSON.parseObject(params);
                    error = jsonObject.getString("message");
                } catch (Exception ignored) {
                }
                result = new Result<>(false, null, headers, error);
            } else {
                // Remaining cases, such as a 200 with an empty body or a 3xx code, are reported as
                // format errors.
                String error = "服务器返回数据格式错误，请稍后重试";
                result = new Result<>(false, null, headers, error);
            }
        }
        return result;
    }

    /**
     * 把响应体解析为结果对象。
     */
    protected abstract T getResult(String bodyJson) throws Exception;
}
