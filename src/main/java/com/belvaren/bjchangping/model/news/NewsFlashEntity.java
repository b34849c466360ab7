package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * data.flash holds the banner rows; each is a NewsBean, so a tap opens it like a list row.
 */
public class NewsFlashEntity extends BaseEntity<NewsFlashEntity.DataEntity> {

    public static class DataEntity {

        public List<NewsBean> flash;
    }
}
