/*
 * Chat history row that mixes job fields (title, pay range, company, boss position) with person
 * fields (name, sex, work status, face), plus an int role.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 聊过的职位/简历
 */
@Data
public class GetNewsBean {

    private int jobId;
    private int filterId;
    private String workTitle;
    private String name;
    private String intro;
    private int workPayStart;
    private int workPayEnd;
    private String workCity;
    private String workYear;
    private String education;
    private String companyName;
    private String bossPos;
    private String face;
    private String sex;
    private String workStatus;
    private String tag;
    private String staffNum;
    private int role;
}
