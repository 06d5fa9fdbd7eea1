/*
 * Course list row laid out like CourseVidosBean, with prices as strings and blendIntegral as an
 * int.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 课程列表项
 */
@Data
public class ListCourseBean {

    private int id;
    private String cover;
    private String title;
    private String nodes;
    private String price;
    private String blendPirce;
    private int blendIntegral;
}
