/*
 * Binds BaseEntity's data field to one StoreTypeBean object rather than a list.
 */
package com.belvaren.bjchangping.model.life;

import com.belvaren.bjchangping.model.base.BaseEntity;

public class StoreEntity extends BaseEntity<StoreTypeBean> {
}
