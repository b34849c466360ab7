/*
 * Generic wrapper that adds a typed payload, read from the JSON key result, to Super_Entity's
 * reason and error_code.
 */
package com.belvaren.bjchangping.model.base;

import com.google.gson.annotations.SerializedName;
import com.belvaren.bjchangping.model.Super_Entity;

public class Base_Entity<T> extends Super_Entity {
    @SerializedName("result")
    public T result;
}
