/*
 * Binds BaseEntity's data field to a single StoreDetialBean object rather than a list.
 */
package com.belvaren.bjchangping.model.life;

import com.belvaren.bjchangping.model.base.BaseEntity;

public class StoreDetialEntity extends BaseEntity<StoreDetialBean> {
}
