/*
 * Three display modes: full screen, normal and small.
 */
package com.belvaren.bjchangping.module.video.utils;

public enum  PlayScreenState {
    FULL_SCREEN, NORMAL, SMALL
}
