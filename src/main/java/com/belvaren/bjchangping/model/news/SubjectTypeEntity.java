/*
 * Typed reply whose DataEntity gives a photo string and a list of SubjectItemColumnsBean columns.
 * Each column carries only its cid, so anything further about a column must be fetched by that
 * cid; columns keeps the order it was set in and may be null.
 */
package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * data holds the subject's head picture and its columns.
 */
public class SubjectTypeEntity extends BaseEntity<SubjectTypeEntity.DataEntity> {

    public static class DataEntity {

        private String photo;
        private List<SubjectItemColumnsBean> columns;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public List<SubjectItemColumnsBean> getColumns() {
            return columns;
        }

        public void setColumns(List<SubjectItemColumnsBean> columns) {
            this.columns = columns;
        }
    }
}
