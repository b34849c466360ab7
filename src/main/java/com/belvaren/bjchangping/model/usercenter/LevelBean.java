/*
 * Plain data holder for a level response: a list of point-earning rules plus one block of the
 * user's level details, each reached only through its getter and setter, with no logic of its own.
 */
package com.belvaren.bjchangping.model.usercenter;

import java.util.List;

/**
 * The ways to earn points, and the user's level; exp1 and needscore are whole numbers.
 */
public class LevelBean {

    /**
     * Null until set; nothing here creates an empty list, so check for null before iterating.
     */
    private List<CreditruleEntity> creditrule;
    private UserinfoEntity userinfo;

    public List<CreditruleEntity> getCreditrule() {
        return creditrule;
    }

    public void setCreditrule(List<CreditruleEntity> creditrule) {
        this.creditrule = creditrule;
    }

    public UserinfoEntity getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoEntity userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * One point-earning rule; name, score and cycle are all kept as the text received, so any
     * arithmetic on score needs parsing by the caller.
     */
    public static class CreditruleEntity {

        private String name;
        private String score;
        private String cycle;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }
    }

    /**
     * The user's level block. Every value is a String, so numeric work on exp1 or needscore must
     * go through Integer.parseInt; a null or non-numeric value then throws NumberFormatException.
     */
    public static class UserinfoEntity {

        private String level;
        private String exp1;
        private String needscore;
        /**
         * Kept under this underscored name as it stands; the getter and setter carry the
         * underscore too.
         */
        private String avatar_path;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getExp1() {
            return exp1;
        }

        public void setExp1(String exp1) {
            this.exp1 = exp1;
        }

        public String getNeedscore() {
            return needscore;
        }

        public void setNeedscore(String needscore) {
            this.needscore = needscore;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }
    }
}
