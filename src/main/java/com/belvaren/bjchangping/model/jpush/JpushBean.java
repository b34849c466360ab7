/*
 * Gson model for a JSON object with an atype string and a nested data object. The nested
 * DataEntity in turn maps json_url, nid, tid and type. Each field is private and has its own
 * getter and setter. Any key missing from the JSON leaves its field null, so callers of getData
 * and its getters must handle null.
 */
package com.belvaren.bjchangping.model.jpush;

import com.google.gson.annotations.SerializedName;

public class JpushBean {

    @SerializedName("atype")
    private String atype;
    @SerializedName("data")
    private DataEntity data;

    public void setAtype(String atype) {
        this.atype = atype;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getAtype() {
        return atype;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Declared static, so it can be created without an enclosing JpushBean instance.
     */
    public static class DataEntity {

        /**
         * The Java name jsonUrl differs from the JSON key json_url, so this annotation is the only
         * thing linking them.
         */
        @SerializedName("json_url")
        private String jsonUrl;
        @SerializedName("nid")
        private String nid;
        @SerializedName("tid")
        private String tid;
        @SerializedName("type")
        private String type;

        public void setJsonUrl(String jsonUrl) {
            this.jsonUrl = jsonUrl;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getJsonUrl() {
            return jsonUrl;
        }

        public String getNid() {
            return nid;
        }

        public String getTid() {
            return tid;
        }

        public String getType() {
            return type;
        }
    }
}
