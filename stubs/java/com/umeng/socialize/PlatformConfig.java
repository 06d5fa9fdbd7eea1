// Stand-in for Umeng share (com.umeng.socialize): keeps the platform keys the app registers.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<String, String[]> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("weixin", new String[]{appId, appSecret});
    }

    public static void setTwitter(String key, String secret) {
        configs.put("twitter", new String[]{key, secret});
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        configs.put("sina", new String[]{key, secret, redirectUrl});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("qq", new String[]{appId, appKey});
    }
}
