/*
 * Describes one job posting as serializable fields, with Lombok @Data supplying accessors, equals,
 * hashCode and toString. Several values come in pairs, such as workCity with workCityName.
 */
package com.norbero.wmq.bean.bean_v2.result;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyJobPage_result implements Serializable{
    private int id;
    private int classId;
    private String title;
    private String classTitle;
    private int payStart;
    private int payEnd;
    private int workCity;
    private String workCityName;
    private String workYear;
    private String education;
    private int viewNum;
    private int collectNum;
    private int workYearint;
    private int educationint;
    private String jobHot;
    private String jobInfo;
    private int isDelete;
    private int replayRate;
    private int displayState;
    private int isExpress;
}
