/*
 * Binds the result-based wrapper to a violation list and adds its own resultcode field. getResult
 * and getReason expose the inherited result and reason fields, so a caller checks resultcode
 * first, then reads lists on success or reason on failure.
 */
package com.belvaren.bjchangping.model.zhengwu.dothing;

import com.belvaren.bjchangping.model.base.Base_Entity;

import java.util.List;

/**
 * Traffic violations of a car (juhe wz/query); resultcode "200" on success, else reason says why.
 */
public class WzQueryBean extends Base_Entity<WzQueryBean.ResultEntity> {

    /**
     * Declared here rather than inherited. Compare with "200".equals(resultcode), so a missing
     * code reads as failure instead of throwing.
     */
    private String resultcode;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    /**
     * Returns the inherited field unchanged; read it only after resultcode says success.
     */
    public ResultEntity getResult() {
        return result;
    }

    /**
     * Exposes the inherited reason field, which has no getter of its own in the wrapper as used
     * here.
     */
    public String getReason() {
        return reason;
    }

    public static class ResultEntity {

        /**
         * Null until set; null and an empty list both leave nothing to show.
         */
        private List<ListsEntity> lists;

        public List<ListsEntity> getLists() {
            return lists;
        }

        public void setLists(List<ListsEntity> lists) {
            this.lists = lists;
        }

        public static class ListsEntity {

            private String date;
            private String area;
            private String act;
            /**
             * Points and money are text. Parse them before summing: "3" + "2" as strings gives
             * "32", not 5.
             */
            private String fen;
            private String money;
            /**
             * Kept as received; compare it as a string rather than treating it as a boolean.
             */
            private String handled;
            private String archiveno;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAct() {
                return act;
            }

            public void setAct(String act) {
                this.act = act;
            }

            public String getFen() {
                return fen;
            }

            public void setFen(String fen) {
                this.fen = fen;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getHandled() {
                return handled;
            }

            public void setHandled(String handled) {
                this.handled = handled;
            }

            public String getArchiveno() {
                return archiveno;
            }

            public void setArchiveno(String archiveno) {
                this.archiveno = archiveno;
            }
        }
    }
}
