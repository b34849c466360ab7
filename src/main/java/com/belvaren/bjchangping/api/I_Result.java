/*
 * Callback receiving one boxed Boolean outcome, which may therefore be null.
 */
package com.belvaren.bjchangping.api;

public interface I_Result {
    public void setResult(Boolean bl);
}
