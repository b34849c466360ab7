/*
 * Holds one boolean flag, nameChange, which defaults to false until setNameChange is called.
 */
package com.belvaren.bjchangping.model.event;

public class ChangeNameEvent {
    private boolean nameChange;

    public boolean isNameChange() {
        return nameChange;
    }

    public void setNameChange(boolean nameChange) {
        this.nameChange = nameChange;
    }
}
