/*
 * Holds one activity record as a Lombok data class with generated accessors, equality and
 * toString, and is Serializable for Java object serialization.
 */
package com.norbero.wmq.bean.bean_v2.result.expandbusiness;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetActiveBean implements Serializable{
    private int viewnum;
    private int state;
    private String mdkey;
    private int discount;
    private String city;
    /**
     * The four time fields are longs, while coordinates below stay strings and are never parsed
     * here.
     */
    private long createtime;
    private long begdate;
    private long enddate;
    private long closedate;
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
    private String content;
    private String phone;
}
