package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * The reasons offered for "not interested"; the chosen id is sent as tagid.
 */
public class NewsTagEntity extends BaseEntity<List<NewsTagEntity.TagEntity>> {

    public static class TagEntity {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
