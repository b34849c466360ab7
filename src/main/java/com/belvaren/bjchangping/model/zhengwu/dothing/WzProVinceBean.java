/*
 * Binds the result-based wrapper to a list of provinces, each holding its own list of cities with
 * name and code. getResult exposes the inherited field.
 */
package com.belvaren.bjchangping.model.zhengwu.dothing;

import com.belvaren.bjchangping.model.base.Base_Entity;

import java.util.List;

/**
 * Provinces and their cities for the traffic-violation query (juhe wz/citys), read from result.
 */
public class WzProVinceBean extends Base_Entity<List<WzProVinceBean.ResultEntity>> {

    /**
     * Returns the inherited field unchanged; null when the response had no result.
     */
    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        private String province;
        /**
         * Null until set, so a province with no cities must be guarded before iterating.
         */
        private List<CitysEntity> citys;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public List<CitysEntity> getCitys() {
            return citys;
        }

        public void setCitys(List<CitysEntity> citys) {
            this.citys = citys;
        }

        public static class CitysEntity {

            private String city_name;
            /**
             * Kept as a String, so any leading zeros survive that an int would drop.
             */
            private String city_code;

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }
        }
    }
}
