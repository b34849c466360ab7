package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.base.BaseEntity;

/**
 * data holds a single NewsDetailBean object, not a list.
 */
public class NewsDetailEntity extends BaseEntity<NewsDetailBean> {
}
