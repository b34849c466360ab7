package com.belvaren.bjchangping.utils;

import java.util.Map;

/**
 * 请求公共参数。
 */
public class ParamUtils {

    /**
     * Adds the parameters every backend call shares and returns the same map for @FieldMap.
     * The only common key the endpoints expect is siteid (always "1"); most callers already put
     * it, the others (newsDetail, MyLevel, my_message, register, ...) rely on this. Values are left
     * as they are: callers pass the result both to plain and to encoded=true @FieldMap methods, so
     * encoding here would double-encode the plain ones.
     */
    public static Map<String, String> getRequestParam(Map<String, String> map) {
        if (!map.containsKey("siteid")) {
            map.put("siteid", "1");
        }
        return map;
    }
}
