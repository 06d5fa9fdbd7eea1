/*
 * Course row whose price and blendPirce are strings and blendIntegral is an int.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 讲师的课程
 */
@Data
public class CourseVidosBean {

    private int id;
    private String cover;
    private String title;
    private String nodes;
    private String price;
    private String blendPirce;
    private int blendIntegral;
}
