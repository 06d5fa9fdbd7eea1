/*
 * Holds one nearby user's profile, company, time text and integer distance for a list entry;
 * Lombok generates its accessors.
 */
package com.norbero.wmq.bean.find.friend;

import lombok.Data;

@Data
public class NearByBean {

//    用户id
    private int userId;
//    用户角色
    private int role;
//    用户头像
    private String face;
//    用户名
    private String name;
//    用户职位
    private String position;

    private String time;

    private int dimension;

    private String company;

    /**
     * 距离
     */
    private int distance;

    private int state;
}
