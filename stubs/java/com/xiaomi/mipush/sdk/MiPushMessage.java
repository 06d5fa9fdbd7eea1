// Stand-in for Xiaomi push: a received push message.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * No setters: getters give null, 0 or an empty map, unlike the SDK's.
 */
public class MiPushMessage implements Serializable {

    private String title;
    private String content;
    private int notifyId;
    private final HashMap<String, String> extra = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", content=" + content + ", notifyId=" + notifyId
                + ", extra=" + extra + "}";
    }
}
