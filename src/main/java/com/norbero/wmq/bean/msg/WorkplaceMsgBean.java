/*
 * A plain message record whose getters, setters, equals, hashCode and toString come from Lombok
 * @Data; the pay, city, year and education fields are all kept as strings.
 */
package com.norbero.wmq.bean.msg;

import lombok.Data;

/**
 * 职场消息(types 为消息类型, isNew 1 为未读)
 */
@Data
public class WorkplaceMsgBean {

    private int types;
    private int isNew;
    private int jobBaseId;
    private int filterId;
    private String name;
    private String face;
    private String companyName;
    private String payStart;
    private String payEnd;
    private String workCity;
    private String workYear;
    private String education;
    private String className;
    private int matching;
    private String createTime;
}
