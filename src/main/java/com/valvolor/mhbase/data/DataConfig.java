package com.valvolor.mhbase.data;

/**
 * Shared settings of the base module.
 */
public class DataConfig {
    // 提供给车机下载的图片文件路径
    public static String imageFilePath;
}
