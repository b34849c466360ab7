/*
 * Typed reply that reuses NewsBean for its rows, so each entry carries the same fields and
 * item-type choice as a news list row; the rows sit under DataEntity.list, which may be null.
 */
package com.belvaren.bjchangping.model.subscribe;

import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.model.news.NewsBean;

import java.util.List;

/**
 * data.list holds the articles of the followed writers.
 */
public class MySubscribeEntity extends BaseEntity<MySubscribeEntity.DataEntity> {

    public static class DataEntity {

        private List<NewsBean> list;

        public List<NewsBean> getList() {
            return list;
        }

        public void setList(List<NewsBean> list) {
            this.list = list;
        }
    }
}
