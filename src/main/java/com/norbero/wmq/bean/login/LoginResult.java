/*
 * Holds the data of a login response, namely a token with its lifetime, the user's id and a nested
 * record of that user's profile, all as mutable properties with Lombok-generated accessors.
 */
package com.norbero.wmq.bean.login;

import lombok.Data;

@Data
public class LoginResult {

    private String token;
    private int userId;
    private UserInfoBean userInfo;
    /**
     * The name is in snake_case, so Lombok names its accessors getExpires_in and setExpires_in.
     */
    private long expires_in;

    /**
     * The class is static, so it can be created without an enclosing LoginResult instance.
     */
    @Data
    public static class UserInfoBean {

        private int id;
        private String username;
        private String password;
        private String face;
        private String companyFace;
        private String email;
        private String tel;
        private String truename;
        private int companyId;
        private String position;
        private int role;
        private Object thirdAuth;
        private String loginDevice;
        private int city;
        private Object companyCity;
        private int gender;
        private String weixin;
        private String companyWeixin;
        private String deviceId;
        private long registerTime;
        private long loginTime;
        private int state;
        private int isDelete;
        private int runDay;
        private int workYear;
        private String intro;
        private String sex;
    }
}
