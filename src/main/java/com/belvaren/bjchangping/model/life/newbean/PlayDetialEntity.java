/*
 * Binds BaseEntity's data field to a single PlayDetialBean object rather than a list.
 */
package com.belvaren.bjchangping.model.life.newbean;

import com.belvaren.bjchangping.model.base.BaseEntity;

public class PlayDetialEntity extends BaseEntity<PlayDetialBean> {
}
