// Stand-in for Tencent XG push: result of a registration.
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private String token;
    private long accessId;
    private String account;

    public String getToken() {
        return token;
    }

    public long getAccessId() {
        return accessId;
    }

    public String getAccount() {
        return account;
    }
}
