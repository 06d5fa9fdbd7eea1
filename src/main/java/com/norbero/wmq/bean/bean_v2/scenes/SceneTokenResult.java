/*
 * Holds a token response: status code, message, access token and user id.
 */
package com.norbero.wmq.bean.bean_v2.scenes;

import lombok.Data;

@Data
public class SceneTokenResult {

    private int code;
    private String message;
    private String access_token;
    private String userid;

}
