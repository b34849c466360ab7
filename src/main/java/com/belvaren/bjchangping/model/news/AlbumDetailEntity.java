/*
 * Typed reply for one album: the class fixes BaseEntity's type parameter to DataEntity, whose
 * fields hold the album's ids, title, comment fields, page address and a list of ListEntity rows.
 * Each ListEntity pairs a pic string with its content text, so a viewer can walk list in order and
 * show each picture beside its own text.
 */
package com.belvaren.bjchangping.model.news;

import com.belvaren.bjchangping.model.base.BaseEntity;

import java.util.List;

/**
 * data holds one album: its title, counts and pictures.
 */
public class AlbumDetailEntity extends BaseEntity<AlbumDetailEntity.DataEntity> {

    public static class DataEntity {

        private String nid;
        private String tid;
        private String title;
        /**
         * comcount and comflag are text, not a number and a boolean; a caller compares or parses
         * them itself, and each is null until set.
         */
        private String comcount;
        private String comflag;
        private String newsurl;
        private List<ListEntity> list;

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getComcount() {
            return comcount;
        }

        public void setComcount(String comcount) {
            this.comcount = comcount;
        }

        public String getComflag() {
            return comflag;
        }

        public void setComflag(String comflag) {
            this.comflag = comflag;
        }

        public String getNewsurl() {
            return newsurl;
        }

        public void setNewsurl(String newsurl) {
            this.newsurl = newsurl;
        }

        /**
         * Returns the stored list itself, so its order is the order the rows were set in; it may
         * be null or empty.
         */
        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {

            private String pic;
            private String content;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
