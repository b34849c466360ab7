/*
 * Holds one package-visible boolean, IsClearHistory, which is false by default and is exposed
 * through isClearHistory and setClearHistory.
 */
package com.belvaren.bjchangping.model.event;

public class ClearHistoryEvent {
    boolean IsClearHistory;

    public boolean isClearHistory() {
        return IsClearHistory;
    }

    public void setClearHistory(boolean clearHistory) {
        IsClearHistory = clearHistory;
    }
}
