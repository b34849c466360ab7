/*
 * Typed reply with one issign string in DataEntity; it is not turned into a boolean, so callers
 * compare the text, and it reads null until set.
 */
package com.belvaren.bjchangping.model.usercenter;

import com.belvaren.bjchangping.model.base.BaseEntity;

/**
 * data.issign "1" when the user signed in today.
 */
public class IsSignEntity extends BaseEntity<IsSignEntity.DataEntity> {

    public static class DataEntity {

        private String issign;

        public String getIssign() {
            return issign;
        }

        public void setIssign(String issign) {
            this.issign = issign;
        }
    }
}
