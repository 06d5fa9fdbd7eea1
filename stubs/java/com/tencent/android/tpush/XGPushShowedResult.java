// Stand-in for Tencent XG push: a shown notification.
package com.tencent.android.tpush;

public class XGPushShowedResult {

    private String title;
    private String content;
    private String customContent;
    private int notifactionId;

    XGPushShowedResult(String title, String content, String customContent, int notifactionId) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.notifactionId = notifactionId;
    }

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
