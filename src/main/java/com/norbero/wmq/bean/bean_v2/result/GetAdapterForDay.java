/*
 * Daily recommendation row that carries both jobId and filterId, a pay range from workPayStart to
 * workPayEnd, and city, experience and education text.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 每日随机推荐(职位/简历)
 */
@Data
public class GetAdapterForDay {

    private int jobId;
    private int filterId;
    private String face;
    private String tag;
    private String workTitle;
    private int workPayStart;
    private int workPayEnd;
    private String intro;
    private String workCity;
    private String workYear;
    private String education;
}
