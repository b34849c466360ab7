/*
 * Typed reply whose DataEntity carries a single status string; the flag stays text, so a caller
 * tests it with a string comparison, and it is null until set.
 */
package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.base.BaseEntity;

/**
 * data.status "1" means the item is in the favourites.
 */
public class IsCollectionEntity extends BaseEntity<IsCollectionEntity.DataEntity> {

    public static class DataEntity {

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
