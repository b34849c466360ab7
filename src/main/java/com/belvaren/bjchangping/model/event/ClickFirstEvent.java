/*
 * Holds one boolean flag, isClick, which stays false until setClick is called.
 */
package com.belvaren.bjchangping.model.event;

public class ClickFirstEvent {
    private boolean isClick;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
