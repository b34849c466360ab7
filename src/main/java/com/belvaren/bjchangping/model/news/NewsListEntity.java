package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * Fixes T to List<NewsBean> so Gson builds beans from data.
 */
public class NewsListEntity extends BaseEntity<List<NewsBean>> {
}
