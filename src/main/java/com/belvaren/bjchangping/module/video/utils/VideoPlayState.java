/*
 * Six player states, declared from stop through pause to finish.
 */
package com.belvaren.bjchangping.module.video.utils;

/**
 * 视频播放状态, 停止,准备加载,加载中,播放,暂停,播放完成
 */

public enum  VideoPlayState {
    STOP, PREPARE_LOAD, LOADING, PLAY, PAUSE, FINISH
}
