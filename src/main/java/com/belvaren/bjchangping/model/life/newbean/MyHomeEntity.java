/*
 * Binds BaseEntity's data field to a list of MyHomeBean, so data is read as an array.
 */
package com.belvaren.bjchangping.model.life.newbean;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

public class MyHomeEntity extends BaseEntity<List<MyHomeBean>> {
}
