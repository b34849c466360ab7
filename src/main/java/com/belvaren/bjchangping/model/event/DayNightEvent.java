/*
 * Holds one boolean flag, mFlagSelectNight, read with ismFlagSelectNight and written with
 * setmFlagSelectNight. It is false by default.
 */
package com.belvaren.bjchangping.model.event;

public class DayNightEvent {
    private boolean mFlagSelectNight;

    public boolean ismFlagSelectNight() {
        return mFlagSelectNight;
    }

    public void setmFlagSelectNight(boolean mFlagSelectNight) {
        this.mFlagSelectNight = mFlagSelectNight;
    }
}
