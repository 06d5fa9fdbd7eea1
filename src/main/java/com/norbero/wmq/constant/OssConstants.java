/*
 * Builds file addresses on the API server's origin and completes relative file names.
 */
package com.norbero.wmq.constant;

/**
 * 文件地址。上传的文件由服务器在 "/files/" 下提供。
 */
public class OssConstants {

    /** 文件根地址：接口地址的协议和主机加 "/files/" */
    static final String FILE_BASE_URL = origin(ApiConfig.BASE_URL) + "/files/";

    private OssConstants() {
    }

    /**
     * 相对的文件名补全为文件地址；完整地址（含 "://"）和本地路径（以 "/" 开头）原样返回。
     */
    public static String resolveUrl(String path) {
        if (path == null || path.isEmpty() || path.contains("://") || path.startsWith("/")) {
            return path;
        }
        return FILE_BASE_URL + path;
    }

    private static String origin(String url) {
        int start = url.indexOf("://");
        int end = url.indexOf('/', start < 0 ? 0 : start + 3);
        return end < 0 ? url : url.substring(0, end);
    }
}
