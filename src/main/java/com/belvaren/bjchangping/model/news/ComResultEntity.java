package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.base.BaseEntity;

/**
 * data holds the new counts after a comment or a praise.
 */
public class ComResultEntity extends BaseEntity<ComResultBean> {
}
