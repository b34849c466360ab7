package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * data is an object whose list holds the related news.
 */
public class NewsRelateEntity extends BaseEntity<NewsRelateEntity.DataEntity> {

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
