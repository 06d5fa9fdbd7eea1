/*
 * Holds one user's exam statistics: name, face, average score, count and maximum score.
 */
package com.norbero.wmq.bean.grow_up.exam.response;

import lombok.Data;

@Data
public class MyExamStatResponse {

    private String truename;
    private String face;
    private double avgScore;
    private int count;
    private int maxScore;
}
