/*
 * Carries an update prompt: message, btn1 and btn2 texts, int type, url, version.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

@Data
public class UpdateAppBean {

    private String message;
    private String btn2;
    private String btn1;
    private int type;
    private String url;
    private String version;
}
