/*
 * Binds the response wrapper to DataEntity, which carries today's ticket counts and the fetching
 * hours as strings.
 */
package com.belvaren.bjchangping.model.zhengwu.dothing;

import com.belvaren.bjchangping.model.base.BaseEntity;

/**
 * data holds today's ticket numbers and the hours to fetch one.
 */
public class SBQHEntity extends BaseEntity<SBQHEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Both counts are text; parse them before subtracting. For example, "50" and "12" become
         * 50 - 12 = 38 tickets already taken.
         */
        private String totalnum;
        private String surplusnum;
        /**
         * Shown as received; it is not parsed into times here.
         */
        private String time;

        public String getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(String totalnum) {
            this.totalnum = totalnum;
        }

        public String getSurplusnum() {
            return surplusnum;
        }

        public void setSurplusnum(String surplusnum) {
            this.surplusnum = surplusnum;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
