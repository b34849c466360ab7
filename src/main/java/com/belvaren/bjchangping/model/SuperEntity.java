/*
 * Abstract base that holds the status, error code and two error-text fields. Gson fills these from
 * the top level of a JSON response.
 */
package com.belvaren.bjchangping.model;

import com.google.gson.annotations.SerializedName;

public abstract class SuperEntity {
    @SerializedName("status")//接口返回200的code
    public String status;
    @SerializedName("code")//接口返回错误码
    public String code;
    @SerializedName("msg")//接口返回错误说明
    public String msg;
    @SerializedName("message")//接口返回错误说明
    public String message;

}
