/*
 * Exam record result data; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.norbero.wmq.bean.grow_up.exam.response;

import lombok.Data;

@Data
public class TestRecordResponse {
    private int joinId;         //参考id
    private int score;          //考试分数
    private String title;      //题目
    private String endDate;       //结束时间
    private String remark;      //评语
}
