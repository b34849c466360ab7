/*
 * Binds BaseEntity's data field to a list of JSickBean, so data is read as an array.
 */
package com.belvaren.bjchangping.model.life.newbean;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

public class JPSickEntity extends BaseEntity<List<JSickBean>> {
}
