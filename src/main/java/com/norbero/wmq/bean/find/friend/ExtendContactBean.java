/*
 * Holds one contact entry's user profile, company and message data; Lombok generates its accessors
 * and equality methods.
 */
package com.norbero.wmq.bean.find.friend;

import lombok.Data;

@Data
public class ExtendContactBean {

    private int userId;//用户id
    private int role;//用户角色
    private String face;//用户头像
    private String name;//用户名
    private String position;//用户职位
    private int dimension;
    private String companyName;
    private String message;//信息
    private int state;
}
