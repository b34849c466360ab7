/*
 * Generic wrapper that adds a typed payload, read from the JSON key data, to SuperEntity's fields.
 */
package com.belvaren.bjchangping.model.base;

import com.google.gson.annotations.SerializedName;
import com.belvaren.bjchangping.model.SuperEntity;

public class BaseEntity<T> extends SuperEntity {
    @SerializedName("data")
    public T data;
}
