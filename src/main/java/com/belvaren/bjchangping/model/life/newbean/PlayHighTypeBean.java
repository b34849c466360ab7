/*
 * Two-level holder: an outer entry with an id and a name, plus a list of ChildsEntity entries that
 * each have their own id and name. Nothing links a child back to its parent or checks that ids are
 * unique.
 */
package com.belvaren.bjchangping.model.life.newbean;

import java.util.List;

public class PlayHighTypeBean {

    private String id;
    private String name;
    private List<ChildsEntity> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildsEntity> getChilds() {
        return childs;
    }

    /**
     * Keeps the given list reference, so later edits to that list show here.
     */
    public void setChilds(List<ChildsEntity> childs) {
        this.childs = childs;
    }

    public static class ChildsEntity {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
