/*
 * Holds one comment with its author's name, avatar, text and dateline, and nests the item it was
 * made on in replyto. Every scalar is kept as a String exactly as received; the only structure is
 * the replyto object and its imgs list, and no method does more than get or set.
 */
package com.belvaren.bjchangping.model.usercenter;

import java.util.List;

/**
 * A comment (cid) and, in replyto, the item it was made on: nid, rtype and type as sent back
 * with a reply, imgs and title for the list.
 */
public class MessageBean {

    /**
     * A String id; compare with equals, not ==.
     */
    private String cid;
    private String nickname;
    private String avatar_path;
    private String content;
    /**
     * Stored as received; no parsing to a date or time happens here.
     */
    private String dateline;
    /**
     * Null until set; read its fields only after a null check, since a response without replyto
     * leaves it unset.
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

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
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
     * The item a comment belongs to. Besides nid, rtype and type, it carries its own content
     * field, which is separate from the outer comment's content.
     */
    public static class ReplytoEntity {

        private String nid;
        private String title;
        private String content;
        private String rtype;
        private String type;
        /**
         * Null until set; a missing list and an empty list both mean no image, so check both
         * before reading index 0.
         */
        private List<String> imgs;

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRtype() {
            return rtype;
        }

        public void setRtype(String rtype) {
            this.rtype = rtype;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
