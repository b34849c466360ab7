/*
 * Stand-in for the virtual-card SDK's CommonResponse (com.selratro.virtualcard.http.response): the
 * SDK is not served by a registry. Own code: the reply of the card server, a business code
 * ("0000" = HttpUtil.SUCCESS) and its message. Its one caller (LogUpdateHelper) reads neither.
 */
package com.selratro.virtualcard.http.response;

public class CommonResponse {

    private String retCode;
    private String retMsg;
}
