/*
 * Binds the generic response wrapper to DataEntity, so its data parses straight into the newest
 * release's version code, name, notes and download URL, all held as strings.
 */
package com.belvaren.bjchangping.model.version;

import com.belvaren.bjchangping.model.base.BaseEntity;

/**
 * data holds the newest version: its code, name, notes and APK URL.
 */
public class VersionEntity extends BaseEntity<VersionEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Held as a String, so parse it before comparing with the installed version code. Compared
         * as strings, "10" sorts before "9" and would look older.
         */
        private String versioncode;
        private String versionname;
        private String content;
        /**
         * A String passed on as received; nothing here checks that it is well formed.
         */
        private String url;

        public String getVersioncode() {
            return versioncode;
        }

        public void setVersioncode(String versioncode) {
            this.versioncode = versioncode;
        }

        public String getVersionname() {
            return versionname;
        }

        public void setVersionname(String versionname) {
            this.versionname = versionname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
