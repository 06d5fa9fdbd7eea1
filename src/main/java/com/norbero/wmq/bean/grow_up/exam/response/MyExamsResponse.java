/*
 * Holds one exam record: id, score, title, start time as text, and remark.
 */
package com.norbero.wmq.bean.grow_up.exam.response;

import lombok.Data;

@Data
public class MyExamsResponse {

    private int id;
    private int score;
    private String title;
    private String startTime;
    private String remark;
}
