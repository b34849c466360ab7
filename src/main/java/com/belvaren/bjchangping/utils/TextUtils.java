/*
 * Cuts text longer than a given length and appends three dots.
 */
package com.belvaren.bjchangping.utils;

public class TextUtils {
    public static String getLengthText(String msg,int length){
        // ("abcdef", 3) gives "abc..."; text at or under the length is returned unchanged.
        return msg.length()>length?msg.substring(0,length)+"...":msg;
    }
}
