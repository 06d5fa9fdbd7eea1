/*
 * Holds the summary fields of one activity as a Lombok @Data bean, which generates its accessors,
 * equals, hashCode and toString. It implements Serializable so instances can pass through Java
 * serialization.
 */
package com.norbero.wmq.bean.bean_v2.result.expandbusiness;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShortActiveBean implements Serializable{

    private int viewnum;
    private int state;
    private String bookId;
    private String mdkey;
    private int discount;
    private String city;
    private String createtime;
    private int id;
    private int commentnum;
    private String title;
    private String cover;
    private int limitnum;
    private String address;
    private int curnum;
    private int money;
    private String province;
    private int isline;
    private String longitude;
    private String latitude;
    private int sharenum;
    private int isAdmin;
    /**
     * The three dates are held as longs, while createtime is a String.
     */
    private long enddate;
    private long closedate;
    private long begdate;
}
