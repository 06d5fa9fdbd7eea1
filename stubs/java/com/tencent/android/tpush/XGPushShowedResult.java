// Stand-in for Tencent XG push: a shown notification.
package com.tencent.android.tpush;

public class XGPushShowedResult {

    private String title;
    private String content;
    private String customContent;
    private int notifactionId;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public int getNotifactionId() {
        return notifactionId;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult{title=" + title + ", content=" + content + ", customContent=" + customContent
                + ", notifactionId=" + notifactionId + "}";
    }
}
