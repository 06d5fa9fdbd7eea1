/*
 * Extends the base login data with credentials and other sign-in fields such as openId, mobile and
 * code.
 */
package com.norbero.wmq.bean.login;

import android.content.Context;

import lombok.Data;

@Data
public class LoginParam extends LoginBaseParam {
    private String username;
    private String password;
    private String type;
    private String openId;
    private String mobile;
    private int code;

    /**
     * Delegates to the base constructor so the device, network and location fields are filled
     * before any credential setters run.
     */
    public LoginParam(Context context) {
        super(context);
    }

}
