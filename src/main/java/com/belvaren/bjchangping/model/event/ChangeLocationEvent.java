/*
 * Holds one boolean flag, locationChange, which stays false until setlocationChange is called with
 * true.
 */
package com.belvaren.bjchangping.model.event;

public class ChangeLocationEvent {
    private boolean locationChange;

    public boolean islocationChange() {
        return locationChange;
    }

    public void setlocationChange(boolean locationChange) {
        this.locationChange = locationChange;
    }
}
