package com.belvaren.bjchangping.model.subscribe;

import com.belvaren.bjchangping.model.base.BaseEntity;

/**
 * data holds a single FocusUserDetailBean object.
 */
public class FocusUserDetailEntity extends BaseEntity<FocusUserDetailBean> {
}
