/*
 * Carries one true or false map-selection flag, which stays false until it is set.
 */
package com.belvaren.bjchangping.module.life.event;

public class MapSelectEvent {

    private boolean mapSelect ;

    public boolean isMapSelect() {
        return mapSelect;
    }

    public void setMapSelect(boolean mapSelect) {
        this.mapSelect = mapSelect;
    }
}
