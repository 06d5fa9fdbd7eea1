/*
 * Flat user profile returned by the server; Lombok @Data supplies accessors, equals, hashCode and
 * toString for every field.
 */
package com.norbero.wmq.bean.bean_v1.result;

import lombok.Data;

@Data
public class CommonUserInfoResult {

    private int id;
    private int role;
    private String username;
    private String truename;
    private int gender;
    private String tel;
    private String password;
    private String face;
    private String weixin;
    private int state;
    private int workYear;
    private String intro;
    private int companyId;
    private String companyFace;
    private String companyWeixin;
    private String email;

}
