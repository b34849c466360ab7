/*
 * Typed reply carrying one status string in DataEntity. No conversion to a boolean happens here,
 * so callers compare the text, and status is null until set.
 */
package com.belvaren.bjchangping.model.subscribe;

import com.belvaren.bjchangping.model.base.BaseEntity;

/**
 * data.status "1" when the writer is followed.
 */
public class IsfocusUserEntity extends BaseEntity<IsfocusUserEntity.DataEntity> {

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
