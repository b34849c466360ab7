/*
 * Maps the top-level reason and error_code keys. This is a second response shape, separate from
 * SuperEntity's status and code.
 */
package com.belvaren.bjchangping.model;

import com.google.gson.annotations.SerializedName;

/**
 * 最上层数据实体类，有些接口会返回reason,error_code等字段
 */
public class Super_Entity {
    @SerializedName("reason")
    public String reason;
    @SerializedName("error_code")
    public String error_code;

}
