/*
 * Resolves the API root once, when the class initializes: a non-empty stored "base_ip" wins,
 * otherwise the release address is used. AppConstants, OssConstants and UrlConstants build all
 * their addresses from BASE_URL.
 */
package com.norbero.wmq.constant;

import com.tool.util.PrefsHelper;

/**
 * 服务器地址。设置页（UserSettingsActivity）写入的 "base_ip" 优先，否则用正式服地址。
 * 进程启动时读取一次，改地址后需重启进程。
 */
public class ApiConfig {

    /** 正式服 */
    private static final String RELEASE_BASE_URL = "https://www.company.example/api/";

    /** 接口根地址，形如 "http://host/api/"，以 "/" 结尾 */
    public static final String BASE_URL = readBaseUrl();

    private ApiConfig() {
    }

    private static String readBaseUrl() {
        try {
            if (PrefsHelper.contains("base_ip")) {
                String url = PrefsHelper.getString("base_ip");
                if (url != null && !url.isEmpty()) {
                    // Retrofit 要求以 "/" 结尾
                    return url.endsWith("/") ? url : url + "/";
                }
            }
        } catch (RuntimeException e) {
            // 没有应用上下文时（如单元测试）用正式服
        }
        return RELEASE_BASE_URL;
    }
}
