/*
 * Binds the result-based wrapper to one ResultEntity describing a day's restriction. Nested lists
 * hold the restricted values and the time and place entries, and getResult exposes the inherited
 * field.
 */
package com.belvaren.bjchangping.model.zhengwu.dothing;

import com.belvaren.bjchangping.model.base.Base_Entity;

import java.util.List;

/**
 * One day's driving restriction of a city (juhe xianxing/index), read from result.
 */
public class TrafficResultBean extends Base_Entity<TrafficResultBean.ResultEntity> {

    /**
     * Returns the inherited field as is; null when the response had no result, so check before
     * reading its fields.
     */
    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        private String date;
        private String week;
        /**
         * Text as received; no boolean parsing happens here.
         */
        private String holiday;
        /**
         * A String, so any amount in it needs parsing before arithmetic.
         */
        private String fine;
        private String remarks;
        /**
         * A list of strings kept under this name as it stands; null if absent and possibly empty,
         * so check both before joining or indexing.
         */
        private List<String> xxweihao;
        /**
         * Each entry pairs a time with a place; null until set.
         */
        private List<DesEntity> des;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getHoliday() {
            return holiday;
        }

        public void setHoliday(String holiday) {
            this.holiday = holiday;
        }

        public String getFine() {
            return fine;
        }

        public void setFine(String fine) {
            this.fine = fine;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public List<String> getXxweihao() {
            return xxweihao;
        }

        public void setXxweihao(List<String> xxweihao) {
            this.xxweihao = xxweihao;
        }

        public List<DesEntity> getDes() {
            return des;
        }

        public void setDes(List<DesEntity> des) {
            this.des = des;
        }

        /**
         * One time and place pair, both strings.
         */
        public static class DesEntity {

            private String time;
            private String place;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }
        }
    }
}
