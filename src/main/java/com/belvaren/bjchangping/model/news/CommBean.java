/*
 * Models one comment thread for display: the outer bean carries the thread's cid and its list of
 * ChildrenEntity comments, and each comment may carry a ReplytoEntity with the nickname and text
 * of the comment it quotes. ChildrenEntity implements MultiItemEntity from com.chad.library so a
 * multi-type adapter can place comments in a list.
 */
package com.belvaren.bjchangping.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A comment thread: cid of its top comment, and its comments in children (the top one first).
 */
public class CommBean {

    private String cid;
    /**
     * Kept in the order it was set; no method sorts or deduplicates it, so a list built out of
     * order is shown out of order.
     */
    private List<ChildrenEntity> children;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public List<ChildrenEntity> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenEntity> children) {
        this.children = children;
    }

    /**
     * One comment. ispraise "1" when this user praised it, mediatype "1" shows the vip badge;
     * replyto is the quoted comment ({} when none).
     */
    public static class ChildrenEntity implements MultiItemEntity {

        private String cid;
        private String nickname;
        private String ulevel;
        /**
         * praise and ispraise are separate strings: setting one never updates the other, so a
         * caller that toggles a praise must set both.
         */
        private String praise;
        private String ispraise;
        private String mediatype;
        private String content;
        private String dateline;
        /**
         * Under Gson, an empty object still yields a ReplytoEntity whose fields are null, so test
         * its content rather than the reference to decide whether a quote exists.
         */
        private ReplytoEntity replyto;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUlevel() {
            return ulevel;
        }

        public void setUlevel(String ulevel) {
            this.ulevel = ulevel;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getIspraise() {
            return ispraise;
        }

        public void setIspraise(String ispraise) {
            this.ispraise = ispraise;
        }

        public String getMediatype() {
            return mediatype;
        }

        public void setMediatype(String mediatype) {
            this.mediatype = mediatype;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public ReplytoEntity getReplyto() {
            return replyto;
        }

        public void setReplyto(ReplytoEntity replyto) {
            this.replyto = replyto;
        }

        /**
         * Returns 0 for every comment whatever its fields hold, so all comments share one item
         * type; a second layout would need a value chosen here from the fields.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        public static class ReplytoEntity {

            private String nickname;
            private String content;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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
