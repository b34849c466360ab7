/*
 * Binds BaseEntity's data field to a list of ActiveListBean, so data is read as an array.
 */
package com.belvaren.bjchangping.model.life;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

public class ActiveListEntity extends BaseEntity<List<ActiveListBean>> {
}
