/*
 * Holds constants for the image cache: the directory name and a size limit of 150,000,000.
 */
package com.belvaren.bjchangping.utils;

/**
 *
 * 图片缓存配置
 *
 */
public class GlideCatchConfig {

    public static final String GLIDE_CARCH_DIR = "image_catch"; //缓存目录名参数

    public static final int GLIDE_CATCH_SIZE = 150*1000*1000;// 缓存文件大小

}
