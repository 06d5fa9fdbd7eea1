/*
 * Serializable job-intention record holding title, category, industry and city names with their
 * ids, and a pay range from workPayStart to workPayEnd.
 */
package com.norbero.wmq.bean.bean_v1.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 求职意向
 */
@Data
public class JobBean implements Serializable {

    private int id;
    private String title;
    private String classTitle;
    private String workClassName;
    private int workClassId;
    private String businessName;
    private String businessId;
    private String workCity;
    private int cityId;
    private int workPayStart;
    private int workPayEnd;
}
