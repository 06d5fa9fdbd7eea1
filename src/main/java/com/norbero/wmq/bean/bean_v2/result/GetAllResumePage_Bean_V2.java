/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for these fields, so the
 * class only carries the data of one resume entry in a paged list. It has no logic of its own, and
 * every field keeps Java's default value (0 or null) until something sets it.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

@Data
public class GetAllResumePage_Bean_V2 {

    private int filterId; //过滤id, 第二页  检索出的id最小值
    private int userId;
    private int count;  //在数组中的位置
    private String truename;
    private int gender;
    private int workPayStart;
    private int workPayEnd;
    private int workCity;
    private String workCityName;  //工作地区
    private long startWorkYear;
    private String face;    //头像地址
    private int workClassId;
    private String workTitle;  //工作头衔
    private String oldPosition; //原职位
    private String oldCompany; //原工作公司
    private String state; //在职状态
    private String education; //学历


    private String tag;

    private String intro;
    private int workYear; //年限
}
