/*
 * Binds the response wrapper to DataEntity, whose single imgurl list carries the splash image
 * URLs.
 */
package com.belvaren.bjchangping.model.welcome;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * data.imgurl holds the splash image URLs.
 */
public class ImageEntity extends BaseEntity<ImageEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Null when the field is absent; check it and its size before indexing.
         */
        private List<String> imgurl;

        public List<String> getImgurl() {
            return imgurl;
        }

        public void setImgurl(List<String> imgurl) {
            this.imgurl = imgurl;
        }
    }
}
