/*
 * Thin static wrappers over fastjson's JSON class, converting objects to JSON text and back.
 */
package com.belvaren.bjchangping.utils;

import com.alibaba.fastjson.JSON;

/**
 * fastjson 序列化/反序列化。
 */
public class FjsonUtil {

    public static String toJsonString(Object obj) {
        return JSON.toJSONString(obj);
    }

    /**
     * text 为 null 或空时返回 null。
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }
}
