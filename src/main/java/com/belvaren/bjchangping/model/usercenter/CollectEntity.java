package com.belvaren.bjchangping.model.usercenter;

import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.model.news.NewsBean;

import java.util.List;

/**
 * The favourites, as news rows.
 */
public class CollectEntity extends BaseEntity<List<NewsBean>> {
}
