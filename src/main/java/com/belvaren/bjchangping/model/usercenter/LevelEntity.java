package com.belvaren.bjchangping.model.usercenter;

import com.belvaren.bjchangping.model.base.BaseEntity;

/**
 * data holds a LevelBean.
 */
public class LevelEntity extends BaseEntity<LevelBean> {
}
