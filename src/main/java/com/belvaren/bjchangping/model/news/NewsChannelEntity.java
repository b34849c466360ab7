/*
 * Typed reply that nests the channel list one level down, in DataEntity.common, rather than using
 * a list as the type parameter; common is null until set.
 */
package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * data is an object whose common list holds the channels.
 */
public class NewsChannelEntity extends BaseEntity<NewsChannelEntity.DataEntity> {

    public static class DataEntity {

        private List<NewsChannelBean> common;

        public List<NewsChannelBean> getCommon() {
            return common;
        }

        public void setCommon(List<NewsChannelBean> common) {
            this.common = common;
        }
    }
}
