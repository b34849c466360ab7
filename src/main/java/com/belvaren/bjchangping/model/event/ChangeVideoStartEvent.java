/*
 * Holds one boolean flag, videoChange, which defaults to false and has a plain getter and setter.
 */
package com.belvaren.bjchangping.model.event;

public class ChangeVideoStartEvent {
    private boolean videoChange;

    public boolean isVideoChange() {
        return videoChange;
    }

    public void setVideoChange(boolean videoChange) {
        this.videoChange = videoChange;
    }
}
