/*
 * Describes one local video by file path, thumbnail path, title, duration, size and an in-memory
 * Bitmap. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.norbero.wmq.bean.bean_v2;

import android.graphics.Bitmap;

import lombok.Data;

/**
 * 文件描述：本地视频信息
 */
@Data
public class VideoInfo {
    /**
     * 视频路径
     */
    private String filePath;
    /**
     * 视频缩略图路径
     */
    private String thumbPath;
    /**
     * 视频标题
     */
    private String title;
    /**
     * 视频长度
     */
    private int duration;
    /**
     * 视频大小
     */
    private long size;

    private Bitmap bitmap;
}
