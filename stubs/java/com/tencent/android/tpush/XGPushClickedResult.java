// Stand-in for Tencent XG push: a clicked notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private String customContent;

    XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
