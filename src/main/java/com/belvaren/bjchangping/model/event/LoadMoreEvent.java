/*
 * Holds one package-visible boolean, loadError, which is false by default and has a getter and
 * setter.
 */
package com.belvaren.bjchangping.model.event;

public class LoadMoreEvent {
    boolean loadError;

    public boolean isLoadError() {
        return loadError;
    }

    public void setLoadError(boolean loadError) {
        this.loadError = loadError;
    }
}
