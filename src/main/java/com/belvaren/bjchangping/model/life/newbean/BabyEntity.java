/*
 * Binds BaseEntity's data field to a list of BabyBean, so data is read as an array.
 */
package com.belvaren.bjchangping.model.life.newbean;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

public class BabyEntity extends BaseEntity<List<BabyBean>> {
}
