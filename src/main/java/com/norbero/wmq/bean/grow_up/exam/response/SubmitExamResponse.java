package com.norbero.wmq.bean.grow_up.exam.response;

import lombok.Data;

@Data
public class SubmitExamResponse {

    private String face;
    private int examCount;
    private String beatRate;
    private String truename;
    private int score;
    private String longTime;

    /**
     * Returns the raw rate divided by ten, formatted with one decimal place.
     */
    public String getBeatRate() {
        // For example "875" yields "87.5"; a null or non-numeric beatRate throws.
        return String.format("%.1f",Float.valueOf(beatRate) / 10);
    }
}
