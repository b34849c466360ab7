/*
 * Three clarity levels, declared as high, low, middle.
 */
package com.belvaren.bjchangping.module.video.utils;

/**
 * 视频清晰度.
 */
public enum ClarityType {
    HIGH, LOW, MIDDLE
}
