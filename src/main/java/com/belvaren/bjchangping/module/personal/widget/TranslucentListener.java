/*
 * Declares a single callback that passes its implementer a float alpha value.
 */
package com.belvaren.bjchangping.module.personal.widget;

public interface TranslucentListener {
   public void onTranlucent(float alpha);
}
