/*
 * Binds the result-based wrapper to a list of city entries and exposes the inherited result field
 * through getResult.
 */
package com.belvaren.bjchangping.model.zhengwu.dothing;

import com.belvaren.bjchangping.model.base.Base_Entity;

import java.util.List;

/**
 * The cities with driving restrictions (juhe xianxing/citys), read from result.
 */
public class TrafficCityBean extends Base_Entity<List<TrafficCityBean.ResultEntity>> {

    /**
     * Returns the inherited field as is, so it is null when the response carried no result.
     */
    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        /**
         * Both names are strings and are stored as received.
         */
        private String city;
        private String cityname;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }
    }
}
